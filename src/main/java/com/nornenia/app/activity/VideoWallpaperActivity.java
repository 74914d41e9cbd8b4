package com.nornenia.app.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityVideoWallpaperBinding;

import toast.ToastUtils;

/**
 * Desktop video wallpaper: pick a video to use as the live wallpaper.
 */
public class VideoWallpaperActivity extends BaseActivity<ActivityVideoWallpaperBinding> {

	/**
	 * This stays null until a video is picked, and set refuses to continue while it is null.
	 */
	private Uri video;

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("桌面视频壁纸");
		binding.toolbar.setNavigationOnClickListener(new ActivityClickListener3(15, this));
		ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new MultiCallbackHandler(0, this));
		binding.pick.setOnClickListener(new LauncherClickListener2(launcher, 1));
		binding.set.setOnClickListener(new ActivityClickListener5(16, this));
	}

	private void onClick(View view) {
		if (view != binding.set) {
			onBackPressed();
		} else if (video == null) {
			ToastUtils.makeText(context, "请先选择视频").show();
		} else {
			// The Uri is saved before the chooser opens, so the service finds it when its surface
			// is created.
			getSharedPreferences("sp", MODE_PRIVATE).edit().putString("video_wallpaper", video.toString()).apply();
			startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
					.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaperService.class)));
		}
	}

	private void onPicked(Uri uri) {
		// A cancelled pick gives null, which keeps any earlier choice.
		if (uri != null) {
			video = uri;
			binding.text.setText(uri.toString());
		}
	}

	public static void handleClick(VideoWallpaperActivity activity, View view) {
		activity.onClick(view);
	}

	public static void onPickClick(ActivityResultLauncher launcher, View view) {
		launcher.launch("video/*");
	}

	public static void onImageResult(VideoWallpaperActivity activity, Uri uri) {
		activity.onPicked(uri);
	}
}
