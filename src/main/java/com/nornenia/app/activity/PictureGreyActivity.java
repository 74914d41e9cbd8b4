/*
 * Saves a black-and-white copy of a picked picture as a PNG. source holds the picked picture. The
 * make button runs grey and saveBitmap on a worker thread, then ActivityTaskRunnable brings the
 * saved path back to the UI thread, where showResult passes it to onSaved to display the picture
 * and start a media scan. The static methods are the entry points the listener and callback
 * objects call.
 */
package com.nornenia.app.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureGreyBinding;


import toast.ToastUtils;
import util.DialogHelper;

/**
 * Turns the picked picture black and white (saturation 0) and saves it to /酷盒/图片/.
 */
public class PictureGreyActivity extends BaseActivity<ActivityPictureGreyBinding> {
    /**
     * source is set on the UI thread when a picture is picked. result is written by the worker and
     * read in onSaved after it has been posted back.
     */
    private Bitmap source;
    private Bitmap result;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片黑白化");
        binding.ctl.setSubtitle("将彩色图片转换为黑白图片");
        binding.toolbar.setNavigationOnClickListener(new HomeMenuClickListener(6, this));
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new MultiCallback(0, this));
        binding.button1.setOnClickListener(new ActivityClickListener5(8, launcher));
        binding.button2.setOnClickListener(new ToolClickListener(9, this));
    }

    private void onPicked(Uri uri) {
        DialogHelper.readPicture(context, uri, bitmap -> binding.image.setImageBitmap(source = bitmap));
    }

    private void onMakeClick(View v) {
        if (source == null) {
            ToastUtils.makeText(context, "请先选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Drawing the filtered copy and writing the PNG can be slow for large pictures, so both
        // happen off the UI thread.
        new Thread(() -> {
            result = grey(source);
            String path = DialogHelper.saveBitmap(result, "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
            runOnUiThread(new ActivityTaskRunnable(0, this, path));
        }).start();
    }

    /**
     * Draws src once through a saturation-0 colour filter onto a new bitmap of the same size,
     * leaving src unchanged. Alpha passes through the colour matrix unchanged.
     */
    static Bitmap grey(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    /**
     * The picture is shown even when saving failed, so the user still sees the result.
     */
    private void onSaved(String path) {
        binding.image.setImageBitmap(result);
        if (path == null) {
            ToastUtils.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        ToastUtils.makeText(context, "已保存到：" + path, Toast.LENGTH_SHORT).show();
    }

    public static void launchPicker(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void handleClick(PictureGreyActivity instance, View view) {
        instance.onMakeClick(view);
    }

    public static void onViewClick(PictureGreyActivity instance, View view) {
        instance.onBackPressed();
    }

    public static void onImagePicked(PictureGreyActivity instance, Uri uri) {
        instance.onPicked(uri);
    }

    public static void showResult(PictureGreyActivity instance, String path) {
        instance.onSaved(path);
    }
}
