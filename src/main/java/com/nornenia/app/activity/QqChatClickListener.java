/*
 * Click listener whose code picks the confirm action: codes 0 and 1 forward a map or a string to
 * SniffingActivity handlers, while any other code reads a QQ number from an edit dialog and opens
 * a chat with it. What target and extra hold depends on the code.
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

public final class QqChatClickListener implements View.OnClickListener {
	public final Object target;
	public final int code;
	public final AlertDialog dialog;
	public final Object extra;

	public QqChatClickListener(Object obj, AlertDialog alertDialog, Object obj2, int i) {
		this.code = i;
		this.target = obj;
		this.dialog = alertDialog;
		this.extra = obj2;
	}

	@Override
	public final void onClick(View view) {
		switch ((this.code)) {
			case 0:
				SniffingActivity.onMapConfirmClick((SniffingActivity) this.target, dialog, (HashMap) this.extra, view);
				return;
			case 1:
				SniffingActivity.onTextConfirmClick((SniffingActivity) this.target, dialog, (String) this.extra, view);
				return;
			// In this branch target holds the DialogEditBinding and extra the Context.
			default:
				DialogEditBinding dialogEditBinding = (DialogEditBinding) this.target;
				Context context = (Context) this.extra;
				// An empty field keeps the dialog open and shows an error under the input instead.
				if (TextUtils.isEmpty(dialogEditBinding.textInputEditText.getText())) {
					dialogEditBinding.textInputLayout.setError("请输入QQ帐号");
					dialogEditBinding.textInputLayout.setErrorEnabled(true);
				} else {
					dialog.dismiss();
					// Builds a VIEW intent on the mqqwpa chat scheme with the typed text as uin
					// and hands it to GroupHelper.openQq.
					GroupHelper.openQq(context, new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("mqqwpa://im/chat?chat_type=wpa&uin=").append(dialogEditBinding.textInputEditText.getText()).append("&version=1").toString())));
				}
		}
	}
}
