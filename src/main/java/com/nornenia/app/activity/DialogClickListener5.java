/*
 * Handles a dialog button click: kind 0 delegates to MusicSearchActivity's cancel handler with the
 * dialog, while kind 1 and every other kind just dismiss the dialog directly.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener5 implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DialogClickListener5(AlertDialog alertDialog, int i) {
        this.kind = i;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                MusicSearchActivity.onCancelClick(dialog, view);
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
