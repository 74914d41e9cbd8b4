/*
 * Rebuilds a picked picture as a mosaic of characters and saves it. The picture is shrunk to at
 * most 120 columns, and each of its pixels becomes one CELL × CELL block of output holding the
 * next character of the typed text in that pixel's colour, cycling through the text row by row.
 * Checking, drawing and saving all run on the main thread in onMakeClick. The end icon of the text
 * field clears the input.
 */
package com.nornenia.app.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureTextBinding;


import toast.ToastUtils;
import util.DialogHelper;

/**
 * Redraws the picked picture with the typed text: each cell of the picture becomes the next
 * character in that cell's colour on white. The result is saved to /酷盒/图片/.
 */
public class PictureTextActivity extends BaseActivity<ActivityPictureTextBinding> {
    /**
     * Side of one cell in output pixels; it is also used as the text size.
     */
    private static final int CELL = 16;
    private Bitmap source;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片文字化");
        binding.ctl.setSubtitle("用文字拼出图片");
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(6, this));
        binding.textInputLayout.setEndIconOnClickListener(new EndIconListener(5, this));
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new DispatchCallback(6, this));
        binding.button1.setOnClickListener(new LauncherClickListener(launcher, 0));
        binding.button2.setOnClickListener(new ToolsClickListener(6, this));
    }

    private void onPicked(Uri uri) {
        DialogHelper.readPicture(context, uri, bitmap -> binding.image.setImageBitmap(source = bitmap));
    }

    private void onMakeClick(View v) {
        if (source == null) {
            ToastUtils.makeText(context, "请先选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Empty text is refused here, and toText needs this because it cycles through the text
        // with modulo text.length().
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("请输入填充文字");
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
        Bitmap result = toText(source, String.valueOf(binding.textInputEditText.getText()));
        binding.image.setImageBitmap(result);
        String path = DialogHelper.saveBitmap(result, "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
        if (path == null) {
            ToastUtils.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        ToastUtils.makeText(context, "已保存到：" + path, Toast.LENGTH_SHORT).show();
    }

    static Bitmap toText(Bitmap src, String text) {
        // at most 120 cells across, so the output stays a sensible size
        int cols = Math.min(120, src.getWidth());
        // Keeps the aspect ratio, with at least one row so very wide pictures still draw. A 600 ×
        // 400 picture gives 120 columns, 80 rows and a 1920 × 1280 output.
        int rows = Math.max(1, cols * src.getHeight() / src.getWidth());
        // A filtered downscale to one pixel per cell; that pixel's colour is used for the cell's
        // character.
        Bitmap small = Bitmap.createScaledBitmap(src, cols, rows, true);
        Bitmap out = Bitmap.createBitmap(cols * CELL, rows * CELL, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(CELL);
        int i = 0;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                // Forces full alpha so characters are never drawn see-through.
                paint.setColor(small.getPixel(x, y) | 0xFF000000);
                // Draws the single character at index i, with its baseline 2 pixels above the
                // cell's bottom edge.
                canvas.drawText(text, i, i + 1, x * CELL, (y + 1) * CELL - 2, paint);
                // Wraps around the text; with "ab" the cells read a, b, a, b and so on, continuing
                // across rows.
                i = (i + 1) % text.length();
            }
        }
        return out;
    }

    public static void onNavigationClick(PictureTextActivity instance, View view) {
        instance.onBackPressed();
    }

    /**
     * Clears the fill-text input.
     */
    public static void onClick(PictureTextActivity instance, View view) {
        instance.binding.textInputEditText.setText("");
    }

    public static void onToolsClick(PictureTextActivity instance, View view) {
        instance.onMakeClick(view);
    }

    public static void launchPicker(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onImagePicked(PictureTextActivity instance, Uri uri) {
        instance.onPicked(uri);
    }
}
