/*
 * Reacts to a WebView download request by choosing a handler from the kind given at construction.
 * In the browser case it builds a two-button Material dialog with the URL as its message, hands
 * the download details to a show listener, shows the dialog and then resizes its window.
 */
package com.nornenia.app.activity;

import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Kind 0 forwards every download argument to AppDetailsActivity. Any other kind expects a
 * BrowserXbActivity target and shows a dialog instead.
 */
public final class DownloadStartListener implements DownloadListener {
    public final Object target;
    public final int kind;

    public DownloadStartListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        switch (this.kind) {
            case 0:
                AppDetailsActivity.handleDownloadStart((AppDetailsActivity) this.target, url, userAgent, contentDisposition, mimeType, contentLength);
                return;
            default:
                BrowserXbActivity activity = (BrowserXbActivity) this.target;
                // Both buttons are created with null listeners. The DialogShowListener4 set below
                // receives the dialog, URL, content disposition and MIME type.
                AlertDialog alertDialog = new MaterialAlertDialogBuilder(activity).setPositiveButton("下载文件", null).setNegativeButton("复制链接", null).create();
                alertDialog.setTitle("下载");
                alertDialog.setMessage(url);
                alertDialog.setOnShowListener(new DialogShowListener4(activity, alertDialog, url, contentDisposition, mimeType));
                // This comes before show() because a window feature has to be requested before the
                // dialog's content is installed.
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.show();
                WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
                // Integer division: a 1080-pixel screen gives 1080 / 10 * 9 = 972, and a
                // 1085-pixel screen also gives 972.
                attributes.width = activity.context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
                androidx.appcompat.widget.DialogWindows.apply(alertDialog, attributes, 2131886374);
                return;
        }
    }
}
