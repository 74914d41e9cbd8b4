/*
 * Creates a single-colour picture of the typed width and height and saves it as a PNG. The colour
 * comes from ColorPickerDialog and is kept in color. onMakeClick checks both sizes, then fills a
 * new bitmap on a worker thread and saves it. The saved path comes back to the UI thread through
 * SaveToastRunnable and showResult into onSaved, which shows the picture and starts a media scan.
 */
package com.nornenia.app.activity;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureColorMakeBinding;
import com.nornenia.app.widget.ColorPickerDialog;

import java.util.Locale;

import toast.ToastUtils;
import util.DialogHelper;

/**
 * Makes a picture of one colour in the typed size and saves it to /酷盒/图片/. Tapping the colour
 * opens the colour chooser.
 */
public class PictureColorMakeActivity extends BaseActivity<ActivityPictureColorMakeBinding> {
    /**
     * The starting colour is opaque (alpha 0xFF), so the default picture is not transparent.
     */
    private int color = 0xFF2196F3;
    private Bitmap result;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("纯色图制作");
        binding.ctl.setSubtitle("生成指定尺寸和颜色的纯色图片");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.color.setOnClickListener(new HomeMenuClickListener(5, this));
        binding.button1.setOnClickListener(new ActivityClickListener5(7, this));
    }

    private void onColorClick(View v) {
        new ColorPickerDialog(this, color, picked -> {
            color = picked;
            binding.color.setBackgroundColor(picked);
            binding.hex.setText(String.format(Locale.ROOT, "#%06X", picked & 0xFFFFFF));
        }).show();
    }

    /**
     * Returns 0 for empty, non-numeric or out-of-range text. Callers treat 0 as invalid, since
     * valid sizes are 1 to 8192. A valid value clears the field's earlier error.
     */
    private int readSize(TextInputLayout layout, TextInputEditText edit) {
        try {
            int value = Integer.parseInt(String.valueOf(edit.getText()));
            if (value > 0 && value <= 8192) {
                layout.setErrorEnabled(false);
                return value;
            }
        } catch (NumberFormatException ignored) {
        }
        layout.setError("请输入1到8192之间的数值");
        return 0;
    }

    private void onMakeClick(View v) {
        // Both fields are read before the check, so each one shows or clears its own error on the
        // same tap.
        int width = readSize(binding.textInputLayout1, binding.textInputEditText1);
        int height = readSize(binding.textInputLayout2, binding.textInputEditText2);
        if (width == 0 || height == 0) {
            return;
        }
        // The colour is copied so that a colour chosen while the worker runs does not change the
        // picture being made.
        int fill = color;
        new Thread(() -> {
            // At the 8192×8192 limit, an ARGB_8888 bitmap takes 256 MiB, which is why the work
            // stays off the UI thread.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result.eraseColor(fill);
            String path = DialogHelper.saveBitmap(result, "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
            runOnUiThread(new SaveToastRunnable(this, path, 1));
        }).start();
    }

    private void onSaved(String path) {
        binding.image.setImageBitmap(result);
        if (path == null) {
            ToastUtils.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        ToastUtils.makeText(context, "已保存到：" + path, Toast.LENGTH_SHORT).show();
    }

    public static void handleClick(PictureColorMakeActivity instance, View view) {
        instance.onMakeClick(view);
    }

    public static void onViewClick(PictureColorMakeActivity instance, View view) {
        instance.onColorClick(view);
    }

    public static void showResult(PictureColorMakeActivity instance, String path) {
        instance.onSaved(path);
    }
}
