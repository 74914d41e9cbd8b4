/*
 * Once the media scanner has finished a file, broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the
 * returned uri through the activity's context. It then closes the shared loading dialog and posts
 * an ActivityRunnable of kind 1 to the activity's UI thread.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import util.DialogHelper;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final String path;
    public final PictureHideActivity callback;
    public MediaScanListener(PictureHideActivity callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        PictureHideActivity activity = callback;
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        activity.context.sendBroadcast(mediaScanIntent);

        DialogHelper.loadingDialog.dismiss();
        // The path passed to the constructor is used here, not the path argument of
        // onScanCompleted.
        activity.runOnUiThread(new ActivityRunnable(1, activity,this.path));
    }
}
