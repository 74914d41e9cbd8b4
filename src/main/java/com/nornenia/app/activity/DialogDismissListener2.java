/*
 * Dispatches a dialog button click by kind. Kind 0 goes to the main activity's privacy handler,
 * kinds 1 and 2 only dismiss the dialog, and any other kind goes to the tools fragment's
 * save-dialog handler.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.fragment.HomeToolsFragment;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener2(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: MainActivity.onPrivacyClick(this.dialog, view); break;
            case 1: this.dialog.dismiss(); break;
            case 2: this.dialog.dismiss(); break;
            default: HomeToolsFragment.dismissSaveDialog(this.dialog, view); break;
        }
    }
}
