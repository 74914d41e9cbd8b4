/*
 * Saves the bitmap as Image-<timestamp>.png under /酷盒/图片/ and has the media scanner index the
 * file. run does the save on the calling thread, and only the dialog and toast are posted to the
 * UI thread. On success the loading dialog stays open for MediaScanListener; when the save fails
 * it is closed here with a failure toast.
 */
package com.nornenia.app.activity;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;


import toast.ToastUtils;
import util.DialogHelper;

/**
 * Kind 0 saves PictureHideActivity's finished picture to /酷盒/图片/ on the calling worker thread,
 * behind the loading dialog that MediaScanListener closes after the scan.
 */
public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final PictureHideActivity host;
    public final Bitmap bitmap;

    public TaskRunnable3(int kind, PictureHideActivity host, Bitmap bitmap) {
        this.kind = kind;
        this.host = host;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Posted, not called, so the dialog is shown on the UI thread while the save goes on here.
        host.runOnUiThread(() -> DialogHelper.showLoading(host));
        String path = DialogHelper.saveBitmap(bitmap, "/酷盒/图片/", "Image-" + DialogHelper.timestamp() + ".png");
        // A null path means the save failed, so the scan is skipped.
        if (path == null) {
            host.runOnUiThread(() -> {
                DialogHelper.loadingDialog.dismiss();
                ToastUtils.makeText(host, "保存失败", 0).show();
            });
            return;
        }
        // The file path is handed to MediaScanListener along with host.
        MediaScannerConnection.scanFile(host, new String[]{path}, null, new MediaScanListener(host, path));
    }
}
