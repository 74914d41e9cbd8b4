/*
 * Turns a picked picture into a pencil-sketch image and saves it. Picking stores the decoded
 * bitmap in source and shows it. The make button shows a loading dialog, waits briefly, then
 * sketches and saves on a new thread and hands the saved path back to the main thread, which hides
 * the dialog, shows result and reports. The sketch is a grey image colour-dodged with a blurred
 * copy of its negative, so flat areas turn white and only edges stay dark.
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

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureSketchBinding;


import toast.ToastUtils;
import util.DialogHelper;

/**
 * Pencil sketch of the picked picture: grey, then a colour dodge with its blurred negative; the
 * result is saved to /酷盒/图片/.
 */
public class PictureSketchActivity extends BaseActivity<ActivityPictureSketchBinding> {
    private Bitmap source;
    /**
     * Written by the worker thread before the path is posted back, so onSaved reads the finished
     * image.
     */
    private Bitmap result;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片转素描图");
        binding.ctl.setSubtitle("将图片转换为铅笔素描效果");
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(6, this));
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityAdapterCallbacks(0, this));
        binding.button1.setOnClickListener(new ToolClickListener(10, launcher));
        binding.button2.setOnClickListener(new ButtonClickListener(8, this));
    }

    /**
     * One handler serves two buttons: any view other than button2 closes the screen, and button2
     * starts the sketch only once a picture has been picked.
     */
    private void onClick(View v) {
        if (v.getId() != R.id.button2) {
            onBackPressed();
        } else if (source == null) {
            ToastUtils.makeText(context, "请先选择图片", Toast.LENGTH_SHORT).show();
        } else {
            DialogHelper.showLoading(context);
            // lets the loading dialog draw before the work starts
            binding.getRoot().postDelayed(new TaskRunnable(0, this), 100);
        }
    }

    private void onPicked(Uri uri) {
        DialogHelper.readPicture(context, uri, bitmap -> binding.image.setImageBitmap(source = bitmap));
    }

    /**
     * The pixel work and the file write run on a plain thread; the outcome returns to the main
     * thread through runOnUiThread.
     */
    private void make() {
        new Thread(() -> {
            result = sketch(source);
            String path = DialogHelper.saveBitmap(result, "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
            runOnUiThread(new ActivityTaskRunnable(2, this, path));
        }).start();
    }

    static Bitmap sketch(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] grey = new int[w * h];
        int[] negative = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // Integer luma with weights of 299, 587 and 114 per thousand; pure red gives 255 × 299
            // / 1000 = 76.
            grey[i] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
            negative[i] = 255 - grey[i];
        }
        // A horizontal pass and then a vertical pass, each with radius 4, give a 9 × 9 box
        // average, with smaller windows near the borders.
        int[] blurred = boxBlur(boxBlur(negative, w, h, 4, true), w, h, 4, false);
        for (int i = 0; i < px.length; i++) {
            // Colour dodge: grey × 255 / (255 − blurred), capped at 255. In a flat area with grey
            // 100 the blurred negative is 155, so the result is 100 × 255 / 100 = 255, which is
            // white. Next to brighter pixels the blurred negative drops, for example to 120,
            // giving 25500 / 135 = 188. The two guards keep black black and avoid dividing by
            // zero.
            int v = grey[i] == 0 ? 0 : blurred[i] >= 255 ? 255 : Math.min(255, grey[i] * 255 / (255 - blurred[i]));
            // Opaque grey pixel with v in all three colour channels.
            px[i] = 0xFF000000 | v << 16 | v << 8 | v;
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /** One-dimensional running-mean blur along rows or columns. */
    private static int[] boxBlur(int[] in, int w, int h, int r, boolean rows) {
        int[] out = new int[in.length];
        // lines is the number of rows or columns to blur; len is the length of each one along the
        // blur direction.
        int lines = rows ? h : w, len = rows ? w : h;
        for (int line = 0; line < lines; line++) {
            int sum = 0, n = 0;
            // The window [i − r, i + r] slides from i = −r: an entry is added r places ahead and
            // dropped r + 1 places behind, and n counts only entries inside the line. With r = 4,
            // out[0] is the mean of entries 0 to 4 (n = 5); in the middle, n is 9.
            for (int i = -r; i < len; i++) {
                if (i + r < len) {
                    sum += in[rows ? line * w + i + r : (i + r) * w + line];
                    n++;
                }
                if (i - r - 1 >= 0) {
                    sum -= in[rows ? line * w + i - r - 1 : (i - r - 1) * w + line];
                    n--;
                }
                if (i >= 0 && i < len) {
                    // Integer division truncates, so the means round down.
                    out[rows ? line * w + i : i * w + line] = sum / n;
                }
            }
        }
        return out;
    }

    /**
     * Runs on the main thread after the worker finishes; the result is shown even when saving
     * failed.
     */
    private void onSaved(String path) {
        DialogHelper.loadingDialog.dismiss();
        binding.image.setImageBitmap(result);
        if (path == null) {
            ToastUtils.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Indexes the new file so galleries list it.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        ToastUtils.makeText(context, "已保存到：" + path, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static bridges that take the launcher or the activity explicitly and forward to the matching
     * handler.
     */
    public static void handleClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void handleClick(PictureSketchActivity instance, View view) {
        instance.onClick(view);
    }

    public static void handleResult(PictureSketchActivity instance, Uri uri) {
        instance.onPicked(uri);
    }

    public static void runDelayed(PictureSketchActivity instance) {
        instance.make();
    }

    public static void showResult(PictureSketchActivity instance, String path) {
        instance.onSaved(path);
    }
}
