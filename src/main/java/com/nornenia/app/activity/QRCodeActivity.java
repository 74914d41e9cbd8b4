/*
 * Turns typed or pasted text into a 600-pixel QR bitmap and offers it in a dialog for saving. All
 * button clicks go through the private onClick, which pastes, clears, or validates and encodes.
 * encode builds the bitmap and showResult puts it in a dialog. save then reads the bitmap back
 * from that dialog's ImageView and writes it out as a PNG. The public static methods at the end
 * let callers that hold the activity reach these private methods.
 */
package com.nornenia.app.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityQrcodeBinding;
import com.nornenia.app.databinding.DialogQrcodeBinding;

import java.util.Collections;

import toast.ToastUtils;
import util.DialogHelper;

/**
 * Encodes the typed text as a QR code and shows it in a dialog whose save button writes it to
 * /酷盒/图片/.
 */
public class QRCodeActivity extends BaseActivity<ActivityQrcodeBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("二维码生成");
        binding.ctl.setSubtitle("将文本或链接生成二维码图片");
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(8, this));
        binding.button1.setOnClickListener(new ActivityClickListener5(10, this));
        binding.button2.setOnClickListener(new ToolClickListener(11, this));
        binding.button3.setOnClickListener(new ButtonClickListener(10, this));
    }

    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button2) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Pastes only when a clip with at least one item exists; coerceToText turns a non-text
            // item, such as a URI, into text.
            if (cm.hasPrimaryClip() && cm.getPrimaryClip().getItemCount() > 0) {
                binding.textInputEditText.setText(cm.getPrimaryClip().getItemAt(0).coerceToText(this));
            }
        } else if (id == R.id.button3) {
            binding.textInputEditText.setText("");
        } else if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            // Any id other than button2 and button3 lands in these branches and counts as
            // generate. The error set here stays until a later successful generate turns error
            // display off.
            binding.textInputLayout.setError("请输入内容");
        } else {
            binding.textInputLayout.setErrorEnabled(false);
            try {
                // The bitmap is always 600 by 600 pixels whatever the text length; longer text
                // only makes each module smaller.
                showResult(encode(String.valueOf(binding.textInputEditText.getText()), 600));
            } catch (WriterException e) {
                // QRCodeWriter throws WriterException when the data exceeds what a QR code can
                // hold, which is why the message names length as the cause.
                binding.textInputLayout.setError("内容过长，无法生成二维码");
            }
        }
    }

    static Bitmap encode(String text, int size) throws WriterException {
        // The UTF-8 hint makes non-ASCII text, such as Chinese, encode as UTF-8 bytes instead of
        // the library's default charset.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Row-major order: pixel (x, y) goes to index y * size + x, so with size 600 the
                // module at x = 5, y = 2 lands at 1205. Set modules become opaque black and all
                // others opaque white.
                pixels[y * size + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // The array holds exactly size * size entries, which matches the width, height and row
        // stride createBitmap reads.
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    private void showResult(Bitmap bitmap) {
        DialogQrcodeBinding dialogBinding = DialogQrcodeBinding.inflate(getLayoutInflater());
        dialogBinding.image.setImageBitmap(bitmap);
        AlertDialog dialog = new MaterialAlertDialogBuilder(this).setView(dialogBinding.getRoot()).create();
        // The save listener is given both the dialog and the ImageView, because save dismisses the
        // one and reads the bitmap back from the other.
        dialogBinding.button1.setOnClickListener(new ItemActionClickListener(this, dialog, dialogBinding.image, 1));
        dialogBinding.button2.setOnClickListener(new DialogClickListener3(dialog, 1));
        dialog.show();
    }

    private void save(AlertDialog dialog, ImageView image) {
        // Dismissed first, so the dialog closes whether or not the write succeeds.
        dialog.dismiss();
        // The cast relies on showResult having set the image with setImageBitmap, which leaves a
        // BitmapDrawable in the view.
        String path = DialogHelper.saveBitmap(((BitmapDrawable) image.getDrawable()).getBitmap(), "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
        // A null path means the write failed, so nothing is scanned.
        if (path == null) {
            ToastUtils.makeText(context, "保存失败", 0).show();
            return;
        }
        // The media scan makes the new PNG appear in gallery apps without waiting for a system
        // rescan.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        ToastUtils.makeText(context, "已保存到：" + path, 0).show();
    }

    /**
     * Public routes into the private handlers for callers that hold the activity.
     */
    public static void handleClick(QRCodeActivity instance, View view) {
        instance.onClick(view);
    }

    public static void onActionClick(QRCodeActivity instance, View view) {
        instance.onBackPressed();
    }

    public static void onDialogButtonClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onSaveClick(QRCodeActivity instance, AlertDialog dialog, ImageView image, View view) {
        instance.save(dialog, image);
    }
}
