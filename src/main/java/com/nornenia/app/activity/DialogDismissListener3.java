/*
 * Handles a click on a dialog's view. Kind 0 passes the dialog and view to LoginActivity's first
 * login handler, and every other value, negatives included, simply dismisses the dialog.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener3 implements View.OnClickListener {
	
	public final AlertDialog dialog;
	
	public final int kind;
	
	public DialogDismissListener3(AlertDialog dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		// Only kind 0 reads the clicked view.
		switch (kind) {
			case 0:
				LoginActivity.onLoginDialogFirstClick(this.dialog, view);
				break;
			case 1:
				this.dialog.dismiss();
				break;
			case 2:
				this.dialog.dismiss();
				break;
			case 3:
				this.dialog.dismiss();
				break;
			case 4:
				this.dialog.dismiss();
				break;
			default:
				this.dialog.dismiss();
				break;
		}
	}
}
