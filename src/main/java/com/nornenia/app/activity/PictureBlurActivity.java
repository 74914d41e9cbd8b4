/*
 * Makes a blurred copy of a picked picture and saves it as a PNG. A picked picture is kept in
 * source; the make button starts a worker thread that runs blur and saveBitmap and then hands the
 * saved path back to the UI thread through onResult. Once the media scan of the saved file
 * completes, its path is shown in a toast. The static methods are entry points for the listener
 * and callback objects, each forwarding to the matching instance method.
 */
package com.nornenia.app.activity;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureBlurBinding;


import toast.ToastUtils;
import util.DialogHelper;

/**
 * Frosted-glass picture: the picked picture is shrunk by the chosen strength and box-blurred, then
 * stretched back to its size and saved to /酷盒/图片/.
 */
public class PictureBlurActivity extends BaseActivity<ActivityPictureBlurBinding> {
    /**
     * source is the last picked picture; result is written on the worker thread and read in
     * onResult once it has been posted back to the UI thread.
     */
    private Bitmap source;
    private Bitmap result;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("毛玻璃图片生成");
        binding.ctl.setSubtitle("生成毛玻璃模糊效果的图片");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PictureNineCallback(1, this));
        binding.button1.setOnClickListener(new PictureClickListener(launcher, 0));
        binding.button2.setOnClickListener(new ToolClickListener(7, this));
    }

    private void onPicked(Uri uri) {
        DialogHelper.readPicture(context, uri, bitmap -> binding.image.setImageBitmap(source = bitmap));
    }

    private void onMakeClick(View v) {
        if (source == null) {
            ToastUtils.makeText(context, "请先选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Blurring and saving run off the UI thread because a large picture can take a long time
        // to read pixel by pixel.
        new Thread(new ActivityActionRunnable(1, this)).start();
    }

    /** Runs on a worker thread. */
    private void blur() {
        // A slider at 0 would mean no shrinking, so the strength is clamped to at least 1, which
        // halves each side.
        result = blur(source, Math.max(1, binding.seekbar.getProgress()));
        String path = DialogHelper.saveBitmap(result, "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
        runOnUiThread(new TaskRunnable2(1, this, path));
    }

    static Bitmap blur(Bitmap src, int strength) {
        int sw = src.getWidth(), sh = src.getHeight();
        // The divisor strength + 1 sets how much the picture shrinks. For example, a 1000×800
        // picture at strength 4 becomes 200×160, so each small pixel stands for a 5×5 block. The
        // max(1, …) keeps a tiny picture from shrinking to zero width or height.
        int w = Math.max(1, sw / (strength + 1));
        int h = Math.max(1, sh / (strength + 1));
        int[] px = new int[w * h];
        int[] out = new int[w * h];
        // each pixel of the shrunk picture is the mean of its whole block, so no detail is skipped;
        // the source is read one band of block rows at a time, not copied whole
        for (int y = 0; y < h; y++) {
            // The row bounds come from integer division, so uneven blocks still tile the source
            // exactly. With sh = 800 and h = 160, row y covers source rows 5y to 5y+5. Because sh
            // ≥ h, every block has at least one row.
            int y0 = y * sh / h, rows = (y + 1) * sh / h - y0;
            int[] band = new int[sw * rows];
            src.getPixels(band, 0, sw, 0, y0, sw, rows);
            for (int x = 0; x < w; x++) {
                // Column bounds follow the same integer split as the rows, and the band is
                // addressed from its own row 0, so mean reads only the pixels fetched for this
                // band.
                px[y * w + x] = mean(band, sw, x * sw / w, 0, (x + 1) * sw / w, rows);
            }
        }
        // one 3x3 box pass over the shrunk picture
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The window is clamped at the edges, so a corner pixel averages only 4 pixels and
                // an edge pixel 6, instead of reading outside the array.
                out[y * w + x] = mean(px, w, Math.max(0, x - 1), Math.max(0, y - 1), Math.min(w, x + 2), Math.min(h, y + 2));
            }
        }
        Bitmap small = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
        // Filtered scaling back to the source size smooths the enlarged blocks, which gives the
        // soft frosted look rather than visible squares.
        return Bitmap.createScaledBitmap(small, sw, sh, true);
    }

    /** The mean colour of the pixels [x0, x1) × [y0, y1) of a picture stride pixels wide. */
    private static int mean(int[] px, int stride, int x0, int y0, int x1, int y1) {
        long a = 0, r = 0, g = 0, b = 0, n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int c = px[y * stride + x];
                // >>> keeps the alpha byte unsigned; a signed shift would make opaque pixels
                // negative. The channels are summed in longs so large blocks cannot overflow.
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                n++;
            }
        }
        // Callers always pass a non-empty rectangle, so n is at least 1. The four channel means
        // are packed back into one ARGB int.
        return (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    private void onResult(String path) {
        binding.image.setImageBitmap(result);
        if (path == null) {
            ToastUtils.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan listener fires after the media store has indexed the file; handleScanCompleted
        // then posts the toast back to the UI thread.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanListener2(this, path, 0));
    }

    public static void handleClick(PictureBlurActivity instance, View view) {
        instance.onMakeClick(view);
    }

    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onImagePicked(PictureBlurActivity instance, Uri uri) {
        instance.onPicked(uri);
    }

    public static void blurPicture(PictureBlurActivity instance) {
        instance.blur();
    }

    public static void applyResult(PictureBlurActivity instance, String path) {
        instance.onResult(path);
    }

    public static void handleScanCompleted(PictureBlurActivity instance, String path, String scannedPath, Uri uri) {
        instance.runOnUiThread(() -> ToastUtils.makeText(instance.context, "已保存到：" + path, Toast.LENGTH_SHORT).show());
    }
}
