/*
 * Plays one wallpaper video in the screen's video view, starting with looping on and sound on. The
 * settings dialog edits the shared settings array and applies it to the view at once. The
 * lifecycle methods pause, resume and release the player along with the screen.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityVideoWallpaperPlayerBinding;

/**
 * Plays a video wallpaper ("url", "title") on a loop; the settings button toggles looping and
 * sound.
 */
public class VideoWallpaperPlayerActivity extends BaseActivity<ActivityVideoWallpaperPlayerBinding> {

	/**
	 * Index 0 is looping and index 1 is mute, matching the order of the dialog's items.
	 */
	private final boolean[] settings = {true, false};

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(getIntent().getStringExtra("title"));
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		binding.settings.setOnClickListener(new ActivityClickListener4(15, this));
		binding.videoview.setLooping(true);
		PlayerActivity.play(this, binding.videoview);
	}

	private void showSettings(View view) {
		new MaterialAlertDialogBuilder(context).setTitle("播放设置")
				.setMultiChoiceItems(new String[]{"循环播放", "静音"}, settings, (dialog, which, checked) -> {
					// Writing back into the array keeps the dialog's ticks right the next time it
					// opens.
					settings[which] = checked;
					binding.videoview.setLooping(settings[0]);
					binding.videoview.setMute(settings[1]);
				}).setPositiveButton("确定", null).show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		binding.videoview.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		binding.videoview.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		binding.videoview.release();
	}

	@Override
	public void onBackPressed() {
		// When the video view handles back itself, the screen stays open.
		if (!binding.videoview.onBackPressed()) {
			super.onBackPressed();
		}
	}

	public static void showSettingsDialog(VideoWallpaperPlayerActivity activity, View view) {
		activity.showSettings(view);
	}
}
