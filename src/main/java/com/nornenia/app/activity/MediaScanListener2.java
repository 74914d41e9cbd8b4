/*
 * Forwards a media-scan completion to the blur or watermark picture screen. It passes the path
 * recorded at construction together with the path and Uri the scanner reports.
 */
package com.nornenia.app.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.nornenia.app.base.BaseActivity;

public final class MediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public final BaseActivity activity;
    /**
     * 0 selects the blur screen and every other value selects the watermark screen, so activity
     * must be of the matching type.
     */
    public final int kind;
    public final String path;

    public MediaScanListener2(BaseActivity activity, String path, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        switch (this.kind) {
            case 0:
                PictureBlurActivity.handleScanCompleted((PictureBlurActivity) this.activity, this.path, scannedPath, uri);
                return;
            default:
                PictureWaterActivity.handleScanCompleted((PictureWaterActivity) this.activity, this.path, scannedPath, uri);
                return;
        }
    }
}
