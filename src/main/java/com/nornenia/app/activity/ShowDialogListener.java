/*
 * Forwards a dialog's show event, together with the AlertDialog it was built for, to a static
 * handler on the owner; code 0 means MainActivity and any other code HomeThreeFragment, so owner
 * must match that type or the cast throws.
 */
package com.nornenia.app.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.fragment.HomeThreeFragment;

public final class ShowDialogListener implements DialogInterface.OnShowListener {
	public final AlertDialog dialog;
	public final Object owner;
	public final int code;

	public ShowDialogListener(Object obj, AlertDialog alertDialog, int i) {
		this.code = i;
		this.owner = obj;
		this.dialog = alertDialog;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		switch ((this.code)) {
			case 0:
				MainActivity.onDialogShow((MainActivity) this.owner, dialog, dialogInterface);
				return;
			default:
				HomeThreeFragment.onDialogShow((HomeThreeFragment) this.owner, dialog, dialogInterface);
		}
	}
}
