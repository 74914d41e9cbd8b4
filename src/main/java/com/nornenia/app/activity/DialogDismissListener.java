/*
 * Forwards a dialog's dismissal to a static handler picked by kind. A kind of 0 calls
 * MusicSearchActivity.onLrcDismiss, and every other value calls SniffingActivity.onDialogDismiss;
 * each gets the stored activity cast to its class and the dismissed dialog.
 */
package com.nornenia.app.activity;

import android.content.DialogInterface;

import com.nornenia.app.base.BaseActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BaseActivity activity;

    public DialogDismissListener(BaseActivity activity, int kind) {
        this.kind = kind;  // kind 決定哪個 case
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        switch (kind) {
        case 0:
            MusicSearchActivity.onLrcDismiss((MusicSearchActivity) activity, dialog);
            break;

        default:
            SniffingActivity.onDialogDismiss((SniffingActivity) activity, dialog);
            break;
    }
        
    }
}
