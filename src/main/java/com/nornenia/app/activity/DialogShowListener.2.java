package com.nornenia.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.DialogEditBinding;

/**
 * Dispatches a dialog's show event by code. Codes 0 and 1 hand off to an activity. Any other code
 * wires the QQ-account dialog's buttons here.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
	public final int code;
	public final Object dialog;
	public final Context context;
	public final AlertDialog alertDialog;

	public DialogShowListener(BaseActivity activity, AlertDialog alertDialog, Object obj2, int i) {
		this.code = i;
		this.context = activity;
		this.alertDialog = alertDialog;
		this.dialog = obj2;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		// The casts assume the constructor got the context and dialog types that match the code. A
		// mismatch throws ClassCastException when the dialog shows.
		switch ((this.code)) {
			case 0:
				MusicKwActivity.onEditDialogShow((MusicKwActivity) this.context, this.alertDialog, (DialogEditBinding) this.dialog, dialogInterface);
				return;
			case 1:
				SniffingActivity.onDialogShow((SniffingActivity) this.context, this.alertDialog, (String) this.dialog, dialogInterface);
				return;
			default:
				DialogEditBinding dialogEditBinding = (DialogEditBinding) this.dialog;
				Context context = this.context;
				// Buttons exist only once the dialog is shown. Setting listeners replaces the
				// default dismiss-on-click.
				Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				Button button2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
				button.setOnClickListener(new QqChatClickListener(dialogEditBinding, alertDialog, context, 2));
				button2.setOnClickListener(new CancelClickListener(alertDialog, 2));
		}
	}

	/**
	 * Always code 2, the QQ-account branch.
	 */
	public DialogShowListener(Context context, AlertDialog alertDialog, DialogEditBinding dialogEditBinding) {
		this.code = 2;
		this.alertDialog = alertDialog;
		this.dialog = dialogEditBinding;
		this.context = context;
	}
}
