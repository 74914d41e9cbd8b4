/*
 * Lets the user pick a video, then on a worker thread copies its first audio track into a new
 * MPEG-4 file and reports back on the UI thread. Control runs from extract to extractAudio, then
 * to onExtracted, the media scan, onScanned and show, and the static methods forward to these
 * private steps. The only state is video and audioPath, and share needs show to have set audioPath
 * first.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityExtractAudioBinding;

import java.io.File;
import java.nio.ByteBuffer;

import toast.ToastUtils;
import util.DialogHelper;

/**
 * Extracts the audio track of a picked video, unchanged, into
 * 手机储存/酷盒/音频/Audio-<date-time>.m4a on a worker thread; the file is media-scanned, its path
 * shown, and it can be shared.
 */
public class ExtractAudioActivity extends BaseActivity<ActivityExtractAudioBinding> {

	/**
	 * Set only by a non-null picker result and null until then, which extract checks before doing
	 * any work.
	 */
	private Uri video;
	/**
	 * Set by show once the media scan has completed; while it is null there is nothing to share.
	 */
	private String audioPath;

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("视频提取音频");
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		// GetContent delivers null when the user backs out of the picker, so the earlier choice is
		// kept.
		ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
			if (uri != null) {
				video = uri;
				binding.text.setText(uri.toString());
			}
		});
		binding.pick.setOnClickListener(new UrlLauncherClickListener(launcher, 0));
		binding.extract.setOnClickListener(new ViewClickListener(3, this));
		binding.share.setOnClickListener(new ActivityClickListener4(4, this));
	}

	private void extract(View view) {
		if (video == null) {
			ToastUtils.makeText(context, "请先选择视频").show();
			return;
		}
		// The folder lies under the external storage root and is named from a string resource;
		// mkdirs runs later, on the worker thread.
		File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.text_rongqi) + "/音频");
		// The file name is fixed on the UI thread before the worker starts, so the path shown
		// later is the file that was written.
		String path = new File(dir, "Audio-" + DialogHelper.timestamp() + ".m4a").getPath();
		binding.text.setText("正在提取…");
		new Thread(() -> {
			// Stays null on any failure, and onExtracted treats null as a failed extraction.
			String result = null;
			try {
				dir.mkdirs();
				extractAudio(video, path);
				result = path;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result, a path or null, goes back through runOnUiThread so that the views are
			// only touched on the main thread.
			runOnUiThread(new DispatchingRunnable(0, this, result));
		}).start();
	}

	/** Copies the first audio track's samples into an MPEG-4 file. */
	private void extractAudio(Uri uri, String path) throws Exception {
		MediaExtractor extractor = new MediaExtractor();
		try {
			extractor.setDataSource(context, uri, null);
			int track = -1;
			// The loop stops at the first audio track because track < 0 is part of its condition;
			// with video at index 0 and audio at 1, track becomes 1.
			for (int i = 0; i < extractor.getTrackCount() && track < 0; i++) {
				String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
				if (mime != null && mime.startsWith("audio/")) {
					track = i;
				}
			}
			if (track < 0) {
				throw new IllegalArgumentException("no audio track");
			}
			extractor.selectTrack(track);
			MediaFormat format = extractor.getTrackFormat(track);
			// The muxer is created only after an audio track is found, so a video without audio
			// produces no output file.
			MediaMuxer muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
			// The extractor's format is used unchanged, so samples are copied without re-encoding;
			// addTrack must come before start.
			int out = muxer.addTrack(format);
			muxer.start();
			// Sized from the track's maximum input size when the format gives one, else 1 << 20 =
			// 1,048,576 bytes; every sample is read in at offset 0.
			ByteBuffer buffer = ByteBuffer.allocate(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 20);
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			// readSampleData returns the sample's size, or a negative value once no samples
			// remain, which ends the loop.
			while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
				info.offset = 0;
				info.presentationTimeUs = extractor.getSampleTime();
				info.flags = extractor.getSampleFlags();
				muxer.writeSampleData(out, buffer, info);
				// advance moves to the next sample of the selected track; without it the same
				// sample would be read again forever.
				extractor.advance();
			}
			// stop finishes writing the MPEG-4 file.
			muxer.stop();
			muxer.release();
		} finally {
			// The extractor is released whether the copy succeeds or throws.
			extractor.release();
		}
	}

	private void onExtracted(String path) {
		if (path == null) {
			binding.text.setText("提取失败");
			return;
		}
		// The scan makes the new file visible to media apps, and its completion may arrive off the
		// main thread.
		MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletionListener(this, path, 0));
	}

	private void onScanned(String path) {
		// Reposts to the UI thread before show touches any view.
		runOnUiThread(new PostRunnable(this, path, 0));
	}

	private void show(String path) {
		audioPath = path;
		binding.text.setText("音频保存路径：" + path);
	}

	private void share(View view) {
		if (audioPath == null) {
			ToastUtils.makeText(context, "请先提取音频").show();
			return;
		}
		// The authority is the package name plus ".fileprovider"; FileProvider only resolves it if
		// a provider with that authority covers this file's folder.
		Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", new File(audioPath));
		// The read grant lets the receiving app open the content URI; the chooser offers the apps
		// that accept audio.
		Intent intent = new Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, uri)
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(intent, "分享音频"));
	}

	public static void handleClick(ExtractAudioActivity activity, View view) {
		activity.extract(view);
	}

	public static void onActionClick(ExtractAudioActivity activity, View view) {
		activity.share(view);
	}

	public static void launchPicker(ActivityResultLauncher launcher, View view) {
		launcher.launch("video/*");
	}

	public static void onExtractResult(ExtractAudioActivity activity, String path) {
		activity.onExtracted(path);
	}

	/**
	 * Only path is passed on; the scanner's own path and uri are ignored.
	 */
	public static void onExtractAudioScanned(ExtractAudioActivity activity, String path, String scannedPath, Uri uri) {
		activity.onScanned(path);
	}

	public static void showResult(ExtractAudioActivity activity, String path) {
		activity.show(path);
	}
}
