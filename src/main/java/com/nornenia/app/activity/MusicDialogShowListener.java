/*
 * Runs when an edit dialog is shown, wiring its buttons only once they exist. The constructor used
 * fixes the code: the MusicKwActivity form sets 0 and hands everything to that activity's static
 * handler, while the plain Context form sets 1 and attaches the button listeners itself.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.databinding.DialogEditBinding;

public final class MusicDialogShowListener implements DialogInterface.OnShowListener {
	public final AlertDialog dialog;
	public final DialogEditBinding binding;
	public final Context context;
	public final int code;

	public MusicDialogShowListener(AlertDialog alertDialog, MusicKwActivity musicKwActivity, DialogEditBinding dialogEditBinding) {
		this.code = 0;
		this.context = musicKwActivity;
		this.dialog = alertDialog;
		this.binding = dialogEditBinding;
	}

	public MusicDialogShowListener(Context context, AlertDialog alertDialog, DialogEditBinding dialogEditBinding) {
		this.code = 1;
		this.dialog = alertDialog;
		this.binding = dialogEditBinding;
		this.context = context;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		switch ((this.code)) {
			case 0:
				MusicKwActivity.onInputDialogShow((MusicKwActivity) context, dialog, binding, dialogInterface);
				return;
			default:
				Context ctx = context;
				AlertDialog alertDialog = dialog;
				DialogEditBinding editBinding = binding;
				// AlertDialog buttons are only available after the dialog is shown, which is why
				// this wiring happens in onShow; setting View click listeners replaces the
				// dialog's own button handling, so a tap no longer dismisses it automatically and
				// dismissal is left to these listeners.
				Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
				positiveButton.setOnClickListener(new ActionDialogClickListener(ctx, alertDialog, editBinding));
				negativeButton.setOnClickListener(new DialogClickListener3(alertDialog, 2));
		}
	}
}
