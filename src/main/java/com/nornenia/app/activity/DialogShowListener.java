package com.nornenia.app.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.activity.disk.PanTwoDialogCallback;
import com.nornenia.app.databinding.DialogEditBinding;

import java.util.HashMap;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object first;
    public final AlertDialog dialog;
    public final Object second;

    public DialogShowListener(Object first, AlertDialog dialog, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.dialog = dialog;
        this.second = second;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Kind 0 expects a MusicSearchActivity with its edit binding. Any other kind expects a
        // PanTwoDialogCallback with the item map.
        if (kind == 0) {
            MusicSearchActivity.onSearchDialogShow((MusicSearchActivity) first, dialog,
                    (DialogEditBinding) second, dialogInterface);
            return;
        }
        PanTwoDialogCallback callback = (PanTwoDialogCallback) first;
        HashMap<String, Object> item = (HashMap<String, Object>) second;
        // The buttons are fetched in onShow because they exist only once the dialog is shown. -1
        // is the positive button and -3 the neutral one. With their own listeners set, they no
        // longer close the dialog by default.
        View multiNetwork = dialog.getButton(-1);
        View netState = dialog.getButton(-3);
        multiNetwork.setOnClickListener(new DialogClickListener(callback, dialog, item));
        netState.setOnClickListener(new DialogButtonClickListener(dialog, 2));
    }
}
