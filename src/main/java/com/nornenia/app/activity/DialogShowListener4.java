package com.nornenia.app.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Wires custom handlers onto an AlertDialog's buttons once it is shown, so the confirm handler
 * receives the title, message and link.
 */
public final class DialogShowListener4 implements DialogInterface.OnShowListener {
    public final BrowserXbActivity host;
    public final AlertDialog dialog;
    public final String title;
    public final String message;
    public final String link;

    public DialogShowListener4(BrowserXbActivity host, AlertDialog dialog, String title, String message, String link) {
        this.host = host;
        this.dialog = dialog;
        this.title = title;
        this.message = message;
        this.link = link;
    }

    /**
     * Buttons exist only after the dialog is shown, so they are wired here. A listener set this
     * way replaces the default one, so the dialog stays open unless the handler dismisses it.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        String title2 = this.title;
        String message2 = this.message;
        String link2 = this.link;
        AlertDialog dialog = this.dialog;
        // -1 is the positive button, -2 the negative one
        dialog.getButton(-1).setOnClickListener(new DownloadClickListener(host, dialog, title2, message2, link2));
        dialog.getButton(-2).setOnClickListener(new DialogClickListener2(host, dialog, title2, 0));
    }
}
