/*
 * Lets the user pick a video, then on a background thread samples up to 50 frames 200 ms apart,
 * scales them to 240 px wide and writes a looping GIF under external storage, and finally shows
 * the saved path or a failure message. GifWriter is a small GIF89a encoder with a fixed 256-colour
 * palette and uncompressed LZW codes. The chosen Uri sits in video, which the picker callback sets
 * and make reads. Progress goes to a GifProgressListener built around gifListener, and GifService
 * posts log intents to a GifListener on the main thread.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityVideo2gifBinding;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import toast.ToastUtils;
import util.DialogHelper;

/**
 * Video to GIF: pick a video, then convert it into 手机储存/酷盒/图片/Gif-<date-time>.gif; the
 * encoder's progress arrives as
 * "com.beak.gifmaker.action.MAKE_GIF" intents (GifProgressListener) and is shown as its log.
 */
public class Video2GifActivity extends BaseActivity<ActivityVideo2gifBinding> {

	private ActivityResultLauncher<String> launcher;
	/**
	 * Null until a video is picked; a cancelled pick (null uri) keeps the previous choice.
	 */
	private Uri video;
	// Shows each log line the encoder sends
	private final GifListener gifListener = intent -> binding.text.setText(intent.getStringExtra("log"));

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("视频转Gif");
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		// Registered here during creation, since registerForActivityResult must run before the
		// activity is started, not in the click handler.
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
		// The folder name comes from R.string.text_rongqi; the path is fixed when the click
		// happens.
		File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.text_rongqi) + "/图片");
		String path = new File(dir, "Gif-" + DialogHelper.timestamp() + ".gif").getPath();
		GifProgressListener progress = new GifProgressListener(gifListener);
		// Copied to a local so the worker keeps the video chosen at click time even if another is
		// picked during encoding.
		Uri source = video;
		new Thread(() -> {
			String result;
			try {
				// The result of mkdirs is ignored; if the folder is missing, FileOutputStream
				// throws and the catch reports 转换失败.
				dir.mkdirs();
				encode(source, path, progress);
				result = "GIF保存路径：" + path;
			} catch (Exception e) {
				e.printStackTrace();
				result = "转换失败";
			}
			String text = result;
			// Views may only be touched on the main thread, so the final text is posted to the
			// main looper.
			new Handler(Looper.getMainLooper()).post(() -> binding.text.setText(text));
		}).start();
	}

	/** Takes a frame every 200 ms (at most 50), 240 px wide, into a looping GIF. */
	private void encode(Uri uri, String path, GifProgress.Listener progress) throws Exception {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try (OutputStream out = new BufferedOutputStream(new FileOutputStream(path))) {
			retriever.setDataSource(context, uri);
			// Duration is in ms; a missing value makes parseLong throw, which ends as the failure
			// message.
			long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			// A 3.5 s video gives 3500/200 = 17 frames, a 20 s video is capped at 50, and anything
			// under 200 ms still gives 1.
			int total = (int) Math.max(1, Math.min(50, duration / 200));
			GifWriter writer = null;
			for (int i = 0; i < total; i++) {
				// getFrameAtTime takes microseconds, so i * 200_000 is frame i at i * 200 ms.
				Bitmap frame = retriever.getFrameAtTime(i * 200_000L, MediaMetadataRetriever.OPTION_CLOSEST);
				if (writer == null) {
					// The first frame fixes the size, with height kept in proportion: 1920x1080
					// gives 240 * 1080 / 1920 = 135, and Math.max stops a very wide frame from
					// getting height 0.
					writer = new GifWriter(out, 240, Math.max(1, 240 * frame.getHeight() / frame.getWidth()));
				}
				// Every frame is scaled to the first frame's size, since the GIF screen size is
				// written only once.
				writer.frame(Bitmap.createScaledBitmap(frame, writer.width, writer.height, true));
				progress.onProgress(i + 1, total);
			}
			// 0x3B is the GIF trailer, written after the last frame and before the stream is
			// closed.
			out.write(0x3B);
		} finally {
			// Released even when encoding throws.
			retriever.release();
		}
	}

	/**
	 * GIF89a with a fixed 3-3-2 colour table; each pixel is a literal 9-bit LZW code, with a clear
	 * code every 250 pixels so that the code size never grows.
	 */
	static final class GifWriter {
		final OutputStream out;
		final int width;
		final int height;

		/**
		 * Writes the header, logical screen, global colour table and loop extension, so it must
		 * come before any frame call on the same stream.
		 */
		GifWriter(OutputStream out, int width, int height) throws IOException {
			this.out = out;
			this.width = width;
			this.height = height;
			out.write("GIF89a".getBytes());
			writeShort(width);
			writeShort(height);
			// 0xF7 marks a global colour table of 2^(7+1) = 256 entries; the two zeros are
			// background index and pixel aspect.
			out.write(new byte[]{(byte) 0xF7, 0, 0});
			for (int i = 0; i < 256; i++) {
				// Index bits are RRRGGGBB, each part scaled to 0–255: 0xFF gives white and 0xE0
				// gives (255, 0, 0).
				out.write(new byte[]{(byte) ((i >> 5) * 255 / 7), (byte) ((i >> 2 & 7) * 255 / 7), (byte) ((i & 3) * 255 / 3)});
			}
			// NETSCAPE2.0 application extension; the following bytes are sub-block length 3, id 1,
			// loop count 0 (loop forever) and the terminator.
			out.write(new byte[]{0x21, (byte) 0xFF, 11});
			out.write("NETSCAPE2.0".getBytes());
			out.write(new byte[]{3, 1, 0, 0, 0});
		}

		void frame(Bitmap bitmap) throws IOException {
			// Graphic control extension with a delay of 20 hundredths (200 ms, the sampling step)
			// and no transparency, then an image descriptor at left 0, top 0.
			out.write(new byte[]{0x21, (byte) 0xF9, 4, 0, 20, 0, 0, 0, 0x2C, 0, 0, 0, 0});
			writeShort(width);
			writeShort(height);
			// No local colour table, and LZW minimum code size 8: clear code is 256, end code 257,
			// and codes start at 9 bits.
			out.write(new byte[]{0, 8});
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			int bits = 0;
			int count = 0;
			// Runs one pass past the pixels to write end code 257; a clear code at each multiple
			// of 250 resets the decoder's table before it can need 10-bit codes.
			for (int i = 0; i <= pixels.length; i++) {
				if (i % 250 == 0) {
					bits |= 256 << count;
					count += 9;
				}
				// Clamped so the extra final pass can't index past the array; its pixel value is
				// not used.
				int p = pixels[Math.min(i, pixels.length - 1)];
				// Keeps the top 3 bits of red, 3 of green and 2 of blue as RRRGGGBB; pure red
				// 0xFFFF0000 gives index 0xE0.
				bits |= (i == pixels.length ? 257 : (p >> 16 & 0xE0) | (p >> 11 & 0x1C) | (p >> 6 & 3)) << count;
				// Codes are packed lowest bit first; whole bytes are written out and fewer than 8
				// leftover bits stay in bits.
				for (count += 9; count >= 8; count -= 8, bits >>>= 8) {
					data.write(bits);
				}
			}
			// Leftover bits go out as one last byte, zero-padded.
			if (count > 0) {
				data.write(bits);
			}
			byte[] bytes = data.toByteArray();
			// Data goes out in sub-blocks of at most 255 bytes, each led by its length: 600 bytes
			// become 255, 255 and 90.
			for (int i = 0; i < bytes.length; i += 255) {
				out.write(Math.min(255, bytes.length - i));
				out.write(bytes, i, Math.min(255, bytes.length - i));
			}
			// A zero-length block ends the frame's image data.
			out.write(0);
		}

		/**
		 * Little-endian 16-bit value; OutputStream.write(int) keeps only the low 8 bits.
		 */
		private void writeShort(int value) throws IOException {
			out.write(value);
			out.write(value >> 8);
		}
	}

	public static void onToolsClick(Video2GifActivity activity, View view) {
		activity.launcher.launch("video/*");
	}

	public static void onViewClick(Video2GifActivity activity, View view) {
		activity.make(view);
	}

	public static class GifProgress {
		public interface Listener {
			/**
			 * current counts frames done, from 1 up to total.
			 */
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
			// Each send posts to the main looper, so intents reach the listener on the UI thread
			// in the order sent.
			new Handler(Looper.getMainLooper()).post(() -> listener.onLog(intent));
		}
	}
}
