/*
 * Requests a sign-board picture for the typed text and lets the user save it. generate sends the
 * text as the msg query and treats the reply body as the picture's address. show loads the picture
 * with Glide, keeps the address in imageUrl and reveals the save button 300 ms later. save
 * downloads the bitmap again on a new thread, writes it as a PNG under external storage, and
 * reports after the media scanner has indexed the file.
 */
package com.nornenia.app.activity;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPlacardBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import util.DialogHelper;
import http.HttpRequestBuilder;
import toast.ToastUtils;
import util.Callback;

/**
 * Sign-board picture: the entered text is drawn on a held-up sign by the picture service, shown,
 * and can be saved to 手机储存/酷盒/图片/.
 */
public class PlacardActivity extends BaseActivity<ActivityPlacardBinding> {
    /**
     * Handler on the main looper, used for the delayed reveal of the save button.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Address of the shown picture; save reads it, and show sets it just before the save button is
     * revealed.
     */
    private String imageUrl;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("小人举牌生成");
        binding.ctl.setSubtitle("输入文字生成举牌图片");
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.button1.setOnClickListener(new ActivityClickListener2(4, this));
        binding.button2.setOnClickListener(new ActivityClickListener4(10, this));
    }

    private void generate(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("输入不能为空");
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        try {
            // The text is percent-encoded as UTF-8, so spaces and non-ASCII characters survive in
            // the query.
            builder.url = "https://data.example/placard?msg=" + URLEncoder.encode(String.valueOf(binding.textInputEditText.getText()), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this rethrow is not expected to run.
            throw new RuntimeException(e);
        }
        // The reply is the picture's address; it is shown on the main thread.
        builder.build().enqueue(new Callback(0) {
            @Override
            public void onSuccess(Object o) {
                // The body is trimmed, because whitespace or a newline around it would spoil the
                // address.
                runOnUiThread(new PostRunnable(PlacardActivity.this, ((String) o).trim(), 3));
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only the dialog is closed; no message is shown.
                runOnUiThread(() -> DialogHelper.loadingDialog.dismiss());
            }
        });
    }

    private void show(String url) {
        DialogHelper.loadingDialog.dismiss();
        imageUrl = url;
        Glide.with(context).load(url).into(binding.image);
        handler.postDelayed(new ActionRunnable(0, this), 300);
    }

    private void showSaveButton() {
        binding.button2.setVisibility(View.VISIBLE);
    }

    private void save(View view) {
        // The address is copied to a local before the thread starts, so the picture shown at the
        // time of the click is the one saved.
        String url = imageUrl;
        new Thread(() -> {
            try {
                // submit().get() blocks until Glide has the bitmap, which is why this runs on a
                // worker thread; a load failure throws into the catch.
                Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
                File dir = new File(Environment.getExternalStorageDirectory(), "/酷盒/图片/");
                // The result of mkdirs is not checked; if the folder cannot be made, opening the
                // file throws and the failure toast appears.
                dir.mkdirs();
                File file = new File(dir, "Placard-" + DialogHelper.timestamp() + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // Success is reported from the scan callback, not from this method.
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, new ScanCompletionListener(this, file.getPath(), 1));
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> ToastUtils.makeText(context, "保存失败").show());
            }
        }).start();
    }

    private void onSaved(String path) {
        // Scan callbacks may run off the main thread, hence runOnUiThread.
        runOnUiThread(() -> ToastUtils.makeText(context, "已保存到" + path).show());
    }

    /**
     * Static bridges for the two buttons, the delayed reveal, the network reply and the scan
     * callback.
     */
    public static void handleClick(PlacardActivity instance, View view) {
        instance.generate(view);
    }
    public static void onActionClick(PlacardActivity instance, View view) {
        instance.save(view);
    }
    public static void runDelayed(PlacardActivity instance) {
        instance.showSaveButton();
    }
    public static void showResult(PlacardActivity instance, String url) {
        instance.show(url);
    }
    public static void onSaveImagesScanned(PlacardActivity instance, String path, String scannedPath, Uri uri) {
        instance.onSaved(path);
    }
}
