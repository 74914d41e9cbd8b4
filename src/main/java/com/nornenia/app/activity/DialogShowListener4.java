package com.nornenia.app.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Wires custom handlers onto an AlertDialog's buttons once it is shown, so the confirm handler
 * receives the link, content disposition and MIME type.
 */
public final class DialogShowListener4 implements DialogInterface.OnShowListener {
    public final BrowserXbActivity host;
    public final AlertDialog dialog;
    public final String url;
    public final String contentDisposition;
    public final String mimeType;

    public DialogShowListener4(BrowserXbActivity host, AlertDialog dialog, String url, String contentDisposition, String mimeType) {
        this.host = host;
        this.dialog = dialog;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
    }

    /**
     * Buttons exist only after the dialog is shown, so they are wired here. A listener set this
     * way replaces the default one, so the dialog stays open unless the handler dismisses it.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        String url = this.url;
        String contentDisposition = this.contentDisposition;
        String mimeType = this.mimeType;
        AlertDialog dialog = this.dialog;
        // -1 is the positive button, -2 the negative one
        dialog.getButton(-1).setOnClickListener(new DownloadClickListener(host, dialog, url, contentDisposition, mimeType));
        dialog.getButton(-2).setOnClickListener(new DialogClickListener2(host, dialog, url, 0));
    }
}
