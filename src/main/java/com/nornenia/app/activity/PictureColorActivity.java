/*
 * Lets the user touch a picked picture to read the colour of the pixel under the finger, then copy
 * it as hex or rgb text. The touch listener passes each finger position to pick, which maps the
 * view coordinates back to bitmap pixels and updates the swatch and text. The color field keeps
 * the last picked value, and onCopyClick chooses its format by which button was pressed.
 */
package com.nornenia.app.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureColorBinding;

import java.util.Locale;

import toast.ToastUtils;
import util.DialogHelper;

/**
 * Touching the picked picture reads the colour under the finger; the buttons copy it as HEX or
 * RGB.
 */
public class PictureColorActivity extends BaseActivity<ActivityPictureColorBinding> {
    private Bitmap source;
    /**
     * Starts as white, so copying before any touch yields "#FFFFFF" or "rgb(255, 255, 255)".
     */
    private int color = Color.WHITE;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片取色");
        binding.ctl.setSubtitle("点击图片任意位置获取颜色");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PictureNineCallback(0, this));
        binding.button1.setOnClickListener(new PictureClickListener(launcher, 1));
        binding.button2.setOnClickListener(new ToolClickListener(8, this));
        binding.button3.setOnClickListener(new ButtonClickListener(7, this));
        // Returning true consumes the whole gesture, so move events keep arriving and dragging
        // picks colours continuously. Touches are ignored until a picture is loaded.
        binding.image.setOnTouchListener((v, event) -> {
            if (source != null && event.getAction() != MotionEvent.ACTION_CANCEL) {
                pick(event.getX(), event.getY());
            }
            return true;
        });
    }

    private void onPicked(Uri uri) {
        DialogHelper.readPicture(context, uri, bitmap -> binding.image.setImageBitmap(source = bitmap));
    }

    /** Maps the touch through the image view's inverted matrix to a pixel of the bitmap. */
    private void pick(float x, float y) {
        Matrix inverse = new Matrix();
        binding.image.getImageMatrix().invert(inverse);
        // The image matrix places the drawable inside the padded content area, so padding is
        // removed before the inverse maps the point into bitmap pixels.
        float[] point = {x - binding.image.getPaddingLeft(), y - binding.image.getPaddingTop()};
        inverse.mapPoints(point);
        int px = (int) point[0], py = (int) point[1];
        // A touch on the empty space around a fitted picture maps outside the bitmap and is
        // ignored, leaving the previous colour in place.
        if (px < 0 || py < 0 || px >= source.getWidth() || py >= source.getHeight()) {
            return;
        }
        color = source.getPixel(px, py);
        binding.color.setBackgroundColor(color);
        binding.hex.setText(hex(color) + "   " + rgb(color));
    }

    static String hex(int color) {
        // Only the RGB bytes are kept, so alpha is dropped. For example, 0xFF2196F3 formats as
        // "#2196F3", and Locale.ROOT keeps the hex digits as ASCII.
        return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
    }

    static String rgb(int color) {
        return "rgb(" + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color) + ")";
    }

    private void onCopyClick(View v) {
        // button2 copies the hex form and any other button the rgb form, for example "rgb(33, 150,
        // 243)".
        String text = v.getId() == R.id.button2 ? hex(color) : rgb(color);
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", text));
        ToastUtils.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    public static void handleClick(PictureColorActivity instance, View view) {
        instance.onCopyClick(view);
    }

    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onImagePicked(PictureColorActivity instance, Uri uri) {
        instance.onPicked(uri);
    }
}
