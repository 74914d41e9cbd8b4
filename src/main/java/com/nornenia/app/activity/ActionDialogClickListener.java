/*
 * Routes a click to one of three dialog actions, chosen by the integer kind fixed at construction.
 * The fields are typed Object so one class can carry different shapes: an edit binding and dialog
 * for kind 0, a callback plus two maps for kind 1, and a context, dialog and edit binding for the
 * QQ-number prompt. Each branch casts its fields back, so a kind paired with the wrong objects
 * fails with ClassCastException on the first click.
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

public final class ActionDialogClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch. Only 0 and 1 have their own cases, so the three-argument
     * constructor's fixed 2, or any other value, lands in default.
     */
    public final int kind;
    public final Object binding;
    public final Object dialog;
    public final Object activity;

    public ActionDialogClickListener(Object activity, Object binding, Object dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MusicKwActivity.onEditDialogClick((MusicKwActivity) this.activity, (DialogEditBinding) this.binding, (AlertDialog) this.dialog, view);
                return;
            case 1:
                MusicKwCallback musicKwCallback = (MusicKwCallback) this.activity;
                // String.valueOf turns a missing MINFO entry into the text "null" before downMusic
                // gets it. In this branch the dialog field holds the second map.
                musicKwCallback.callback.outer.downMusic(String.valueOf(((HashMap) this.binding).get("MINFO")), (HashMap) this.dialog);
                return;
            default:
                DialogEditBinding dialogEditBinding = (DialogEditBinding) this.binding;
                AlertDialog alertDialog = (AlertDialog) this.dialog;
                Context context = (Context) this.activity;
                // TextUtils.isEmpty is true only for null or zero-length text, so a field holding
                // just spaces passes and is sent on.
                if (TextUtils.isEmpty(dialogEditBinding.textInputEditText.getText())) {
                    dialogEditBinding.textInputLayout.setError("请输入QQ帐号");
                    dialogEditBinding.textInputLayout.setErrorEnabled(true);
                    return;
                } else {
                    // The dialog is dismissed before QQ opens. The typed text goes straight into
                    // the uin parameter, so 12345 yields ...uin=12345&card_type=person....
                    alertDialog.dismiss();
                    GroupHelper.openQq(context, new Intent("android.intent.action.VIEW", Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + dialogEditBinding.textInputEditText.getText() + "&card_type=person&source=qrcode")));
                    return;
                }
        }
    }

    /**
     * Always sets kind 2, which the switch handles in its default branch.
     */
    public ActionDialogClickListener(Context context, AlertDialog alertDialog, DialogEditBinding dialogEditBinding) {
        this.kind = 2;
        this.binding = dialogEditBinding;
        this.dialog = alertDialog;
        this.activity = context;
    }
}
