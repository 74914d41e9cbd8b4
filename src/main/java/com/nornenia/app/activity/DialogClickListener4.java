/*
 * Forwards a button click to a dialog handler chosen by the kind given at construction, passing
 * along the stored activity, the dialog and the clicked view.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.base.BaseActivity;

public final class DialogClickListener4 implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    public final BaseActivity activity;

    public DialogClickListener4(BaseActivity baseActivity, AlertDialog alertDialog, int i) {
        this.kind = i;
        this.activity = baseActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DecibelActivity.onDialogButtonClick((DecibelActivity) this.activity, this.dialog, view);
                return;
            // Every kind other than 0 comes here, so the stored activity must then be a
            // LanAppDetailsActivity or the cast fails.
            default:
                LanAppDetailsActivity.onDialogButtonClick((LanAppDetailsActivity) this.activity, this.dialog, view);
                return;
        }
    }
}
