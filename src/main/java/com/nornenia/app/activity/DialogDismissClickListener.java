/*
 * Click listener for dialog buttons: the code routes the click and its dialog to one activity's
 * static handler, IconSearchActivity for 0 and SniffingActivity for 1, while any other code just
 * dismisses the dialog.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int code;

    public DialogDismissClickListener(AlertDialog alertDialog, int i) {
        this.code = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 0:
                IconSearchActivity.onConfirmClick(dialog, view);
                return;
            case 1:
                SniffingActivity.onCancelClick(dialog, view);
                return;
            default:
                dialog.dismiss();
        }
    }
}
