/*
 * Dismisses a confirmation dialog and queues the stored URL with the system DownloadManager. The
 * file is saved into the public Downloads folder under a name guessed from the URL, content
 * disposition and MIME type. A toast reports success or failure, and any exception while building
 * or enqueuing the request is logged and reported instead of propagating.
 */
package com.nornenia.app.activity;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import toast.ToastUtils;

public final class DownloadClickListener implements View.OnClickListener {
    public final BrowserXbActivity owner;
    public final AlertDialog dialog;
    public final String url;
    public final String contentDisposition;
    public final String mimeType;

    @Override
    public final void onClick(View view) {
        // If dismissing throws, the outer catch dismisses again and nothing is queued.
        try {
            dialog.dismiss();
            try {
                // Hands the file to the system download manager
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                // The notification stays visible while the download runs and after it completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Metered and roaming networks are both allowed, so the download does not wait for
                // Wi-Fi.
                request.setAllowedOverMetered(true);
                request.setVisibleInDownloadsUi(true);
                request.setAllowedOverRoaming(true);
                // guessFileName prefers a name from contentDisposition, then the URL path, and
                // picks the extension from mimeType; for example, a URL ending in /report.pdf with
                // no disposition gives report.pdf.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                ((DownloadManager) owner.getSystemService("download")).enqueue(request);
                // The toast appears once the download manager has taken the file.
                ToastUtils.makeText(owner, "\u5df2\u6dfb\u52a0\u81f3\u4e0b\u8f7d\u5217\u8868", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Reached, for example, when the URL is not http or https, because the Request
                // constructor rejects other schemes with IllegalArgumentException.
                e.printStackTrace();
                ToastUtils.makeText(owner, "下载失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            dialog.dismiss();
        }
    }

    public DownloadClickListener(BrowserXbActivity owner, AlertDialog dialog, String url, String contentDisposition,
            String mimeType) {
        this.owner = owner;
        this.dialog = dialog;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
    }
}
