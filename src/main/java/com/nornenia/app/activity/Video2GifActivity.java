package com.nornenia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityVideo2gifBinding;

import toast.ToastUtils;

/**
 * Video to GIF: pick a video, then convert it; the encoder's progress arrives as
 * "com.beak.gifmaker.action.MAKE_GIF" intents (GifProgressListener) and is shown as its log.
 */
public class Video2GifActivity extends BaseActivity<ActivityVideo2gifBinding> {

	private ActivityResultLauncher<String> launcher;
	private Uri video;
	// Shows each log line the encoder sends
	private final GifListener gifListener = intent -> binding.text.setText(intent.getStringExtra("log"));

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("视频转Gif");
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
			if (uri != null) {
				video = uri;
				binding.text.setText(uri.toString());
			}
		});
		binding.pick.setOnClickListener(new ToolsClickListener(12, this));
		binding.make.setOnClickListener(new HomeMenuClickListener(12, this));
	}

	private void make(View view) {
		if (video == null) {
			ToastUtils.makeText(context, "请先选择视频").show();
			return;
		}
		// The GIF encoder is not part of the code yet; it reports through
		// new GifProgressListener(gifListener).
	}

	public static void onToolsClick(Video2GifActivity activity, View view) {
		activity.launcher.launch("video/*");
	}

	public static void onViewClick(Video2GifActivity activity, View view) {
		activity.make(view);
	}

	public static class GifProgress {
		public interface Listener {
			void onProgress(int current, int total);
		}
	}

	/** Receives the encoder's log intents. */
	public interface GifListener {
		void onLog(Intent intent);
	}

	/** Delivers an intent to its listener on the main thread. */
	public static final class GifService {
		private final GifListener listener;

		private GifService(GifListener listener) {
			this.listener = listener;
		}

		public static GifService of(GifListener listener) {
			return new GifService(listener);
		}

		public void send(Intent intent) {
			new Handler(Looper.getMainLooper()).post(() -> listener.onLog(intent));
		}
	}
}
