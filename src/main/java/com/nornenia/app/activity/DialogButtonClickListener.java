/*
 * Copies the text of the dialog's message view to the clipboard, shows 复制成功 and dismisses the
 * dialog.
 */
package com.nornenia.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import toast.ToastUtils;
import util.DialogHelper;

/**
 * 复制 on the disk-search result dialogs (kind 2): copies the link shown as the dialog's message
 * and closes the dialog.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogButtonClickListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // findViewById on the dialog can return null, in which case an empty string is copied.
        TextView message = dialog.findViewById(android.R.id.message);
        DialogHelper.copyText(view.getContext(), message == null ? "" : String.valueOf(message.getText()));
        ToastUtils.makeText(view.getContext(), "复制成功").show();
        dialog.dismiss();
    }
}
