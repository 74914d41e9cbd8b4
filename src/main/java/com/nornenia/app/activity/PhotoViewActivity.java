/*
 * Loads the picture named by the "url" extra into the image view; the save button fetches the same
 * address as a Bitmap on a worker thread and writes it as a PNG under /酷盒/图片/. A successful write
 * is registered with the media scanner and a toast runnable gets the saved path; any failure
 * closes the loading dialog and shows a failure toast.
 */
package com.nornenia.app.activity;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPhotoViewBinding;


import toast.ToastUtils;
import util.DialogHelper;

/**
 * Shows the picture at the "url" extra; the save button downloads it to /酷盒/图片/ behind the
 * loading dialog, which PhotoScanListener closes after the scan.
 */
public class PhotoViewActivity extends BaseActivity<ActivityPhotoViewBinding> {
    private String url;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("查看图片");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Kept in a field so the save thread fetches the same address that is displayed.
        url = getIntent().getStringExtra("url");
        Glide.with(this).load(url).into(binding.image);
        binding.button1.setOnClickListener(new ActivityClickListener5(6, this));
    }

    private void onSaveClick(View v) {
        DialogHelper.showLoading(context);
        // Glide's submit().get() blocks until the bitmap is ready, so it must run off the main
        // thread.
        new Thread(() -> {
            try {
                Bitmap bitmap = Glide.with(this).asBitmap().load(url).submit().get();
                String path = DialogHelper.saveBitmap(bitmap, "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
                // A null path is turned into an exception so the one failure branch handles it.
                if (path == null) {
                    throw new IllegalStateException("save failed");
                }
                MediaScannerConnection.scanFile(this, new String[]{path}, null, new PhotoScanListener(this));
                runOnUiThread(new SaveToastRunnable(this, path, 0));
            } catch (Exception e) {
                e.printStackTrace();
                // The dialog and toast calls are moved back to the UI thread.
                runOnUiThread(() -> {
                    DialogHelper.loadingDialog.dismiss();
                    ToastUtils.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    public static void handleClick(PhotoViewActivity instance, View view) {
        instance.onSaveClick(view);
    }
}
