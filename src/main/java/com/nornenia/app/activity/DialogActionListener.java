/*
 * Handles a confirm click inside an AlertDialog according to kind. Kinds 0 to 2 forward the owner,
 * the dialog and the data to handlers on BrowserHideActivity, MusicKwActivity and
 * SniffingActivity. Any other kind treats the owner as a DialogEditBinding and the data as a
 * Context, checks the typed QQ account and then opens its group card. The four-argument
 * constructor lets callers pick the kind, while the three-argument one fixes it to 1.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.databinding.DialogEditBinding;

import java.util.HashMap;

import helper.GroupHelper;

public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final AlertDialog dialog;
    /**
     * Its type depends on kind: a String for 0, a DialogEditBinding for 1, a HashMap for 2, and a
     * Context for every other kind.
     */
    public final Object data;

    public DialogActionListener(AlertDialog alertDialog, MusicKwActivity musicKwActivity, DialogEditBinding dialogEditBinding) {
        this.kind = 1;
        this.owner = musicKwActivity;
        this.dialog = alertDialog;
        this.data = dialogEditBinding;
    }

    public DialogActionListener(Object owner, AlertDialog alertDialog, Object data, int i) {
        this.kind = i;
        this.owner = owner;
        this.dialog = alertDialog;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                BrowserHideActivity.onDialogConfirm((BrowserHideActivity) owner, dialog, (String) data, view);
                return;
            case 1:
                MusicKwActivity.onEditConfirm((MusicKwActivity) owner, (DialogEditBinding) data, dialog, view);
                return;
            case 2:
                SniffingActivity.onDialogConfirm((SniffingActivity) owner, dialog, (HashMap) data, view);
                return;
            default:
                // In this branch the binding sits in owner and the Context in data, which is the
                // reverse of kind 1, where the binding is in data.
                DialogEditBinding dialogEditBinding = (DialogEditBinding) owner;
                Context context = (Context) data;
                // Empty input leaves the dialog open and shows the error on the input layout
                // instead of launching anything.
                if (TextUtils.isEmpty(dialogEditBinding.textInputEditText.getText())) {
                    dialogEditBinding.textInputLayout.setError("请输入QQ帐号");
                    dialogEditBinding.textInputLayout.setErrorEnabled(true);
                    return;
                } else {
                    // The dialog is dismissed before the launch, so it closes whether or not an
                    // app handles the link.
                    dialog.dismiss();
                    // The typed text goes straight into the uin parameter. If no installed app
                    // handles the mqqapi scheme, a toast says so.
                    GroupHelper.openQq(context, new Intent("android.intent.action.VIEW", Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + dialogEditBinding.textInputEditText.getText() + "&card_type=group&source=qrcode")));
                    return;
                }
        }
    }
}
