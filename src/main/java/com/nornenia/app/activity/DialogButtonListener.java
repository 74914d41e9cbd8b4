package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.base.BaseActivity;

/**
 * Forwards a button click, together with the dialog that owns the button, to an activity's static
 * dialog handler chosen by kind.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final AlertDialog dialog;

    public DialogButtonListener(BaseActivity activity, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 goes to DecibelActivity; every other value goes to LanAppDetailsActivity, so
        // activity must be of the matching type or the cast fails at click time.
        if (kind == 0) {
            DecibelActivity.onDialogClick((DecibelActivity) activity, dialog, v);
        } else {
            LanAppDetailsActivity.onDialogClick((LanAppDetailsActivity) activity, dialog, v);
        }
    }
}
