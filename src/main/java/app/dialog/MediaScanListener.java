/*
 * Callback for the media scanner that runs once a saved file has been scanned; it passes the
 * file's URI on in a broadcast and then ends the loading dialog that the save showed.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import util.DialogHelper;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;

    public MediaScanListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);//通知图库刷新
        DialogHelper.loadingDialog.dismiss();//扫描完成后关闭加载对话框
    }
}
