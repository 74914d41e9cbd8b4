/*
 * Draws typed text onto a copy of the picked picture in a chosen corner and colour, then saves it.
 * source, color and position are set by the picker, the colour dialog and the toggle group. The
 * make button checks the input and runs watermark and the save on a new thread. The saved path
 * returns to the main thread, which shows result; once the media scanner has indexed the file, a
 * toast gives its path.
 */
package com.nornenia.app.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureWaterBinding;
import com.nornenia.app.widget.ColorPickerDialog;


import toast.ToastUtils;
import util.DialogHelper;

/**
 * Writes the typed watermark in the chosen colour into the chosen corner of the picked picture and
 * saves the result to /酷盒/图片/.
 */
public class PictureWaterActivity extends BaseActivity<ActivityPictureWaterBinding> {
    private Bitmap source;
    private Bitmap result;
    /**
     * ARGB colour of the text, used until the colour dialog picks another one.
     */
    private int color = 0xCCFFFFFF;
    /**
     * Id of the checked toggle: position1 is top-left, position2 top-right, position3 bottom-left,
     * and any other id bottom-right, as watermark decides.
     */
    private int position = R.id.position4;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片加水印");
        binding.ctl.setSubtitle("给图片添加文字水印");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new MultiCallbackHandler(2, this));
        binding.button1.setOnClickListener(new ToolsClickListener(7, launcher));
        binding.toggle.addOnButtonCheckedListener(new PeriodToggleListener(0, this));
        binding.button2.setOnClickListener(new ActivityClickListener3(11, this));
        binding.button3.setOnClickListener(new ActivityClickListener5(9, this));
    }

    private void onPicked(Uri uri) {
        DialogHelper.readPicture(context, uri, bitmap -> binding.image.setImageBitmap(source = bitmap));
    }

    private void onClick(View v) {
        if (v.getId() == R.id.button2) {
            // The dialog's callback replaces color, which applies to the next watermark.
            new ColorPickerDialog(this, color, picked -> color = picked).show();
        } else if (source == null) {
            ToastUtils.makeText(context, "请先选择图片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("请输入水印文字");
        } else {
            binding.textInputLayout.setErrorEnabled(false);
            // The text is read here on the main thread, so the worker does not touch views.
            String text = String.valueOf(binding.textInputEditText.getText());
            new Thread(() -> {
                result = watermark(source, text, color, position);
                String path = DialogHelper.saveBitmap(result, "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
                runOnUiThread(new PostRunnable(this, path, 2));
            }).start();
        }
    }

    static Bitmap watermark(Bitmap src, String text, int color, int position) {
        // A mutable ARGB_8888 copy, because Canvas needs a mutable bitmap. source stays untouched,
        // so each run starts from the clean picture instead of stacking marks.
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The text size is one fifteenth of the shorter side, with a minimum of 12. A 1080 × 1920
        // picture gives 72, and a margin of 36.
        paint.setTextSize(Math.max(12, Math.min(out.getWidth(), out.getHeight()) / 15f));
        // Adds a drop shadow of radius 2, offset by (1, 1), behind the text.
        paint.setShadowLayer(2, 1, 1, 0x80000000);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float margin = paint.getTextSize() / 2;
        boolean left = position == R.id.position1 || position == R.id.position3;
        boolean top = position == R.id.position1 || position == R.id.position2;
        // x is the left end of the text: the margin from the left edge, or the margin plus the
        // text width from the right edge.
        float x = left ? margin : out.getWidth() - margin - bounds.width();
        // y is the baseline, so the top corners add the text height to keep the glyphs inside, and
        // the bottom corners put the baseline one margin above the lower edge. In the 1080 × 1920
        // example, a bottom-right mark has its baseline at 1884.
        float y = top ? margin + bounds.height() : out.getHeight() - margin;
        new Canvas(out).drawText(text, x, y, paint);
        return out;
    }

    /**
     * Runs on the main thread and shows result even when saving failed; the success toast waits
     * for the scan callback.
     */
    private void onResult(String path) {
        binding.image.setImageBitmap(result);
        if (path == null) {
            ToastUtils.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanListener2(this, path, 1));
    }

    public static void handleClick(PictureWaterActivity instance, View view) {
        instance.onClick(view);
    }

    public static void onToolsClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onImageResult(PictureWaterActivity instance, Uri uri) {
        instance.onPicked(uri);
    }

    /**
     * The group also reports a button being unchecked; only checked events update position, so it
     * always holds the last checked id.
     */
    public static void onGroupChecked(PictureWaterActivity instance, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            instance.position = checkedId;
        }
    }

    public static void showResult(PictureWaterActivity instance, String path) {
        instance.onResult(path);
    }

    /**
     * The scan callback may arrive off the main thread, so the toast is posted back with
     * runOnUiThread.
     */
    public static void handleScanCompleted(PictureWaterActivity instance, String path, String scannedPath, Uri uri) {
        instance.runOnUiThread(() -> ToastUtils.makeText(instance.context, "已保存到：" + path, Toast.LENGTH_SHORT).show());
    }
}
