/*
 * Routes a click to a dialog action chosen by kind: two activity helpers, a plain dismiss for
 * kinds 2 to 4, and HomeToolsFragment's edit handler for every other value.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.fragment.HomeToolsFragment;

public final class DialogClickListener6 implements View.OnClickListener {
	
	public final AlertDialog dialog;
	
	public final int kind;
	
	public DialogClickListener6(AlertDialog dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				DrawActivity.onTransparencyDialogClick(this.dialog, view);
				break;
			case 1:
				LoginActivity.onLoginDialogSecondClick(this.dialog, view);
				break;
			// Kinds 2, 3 and 4 behave identically and never look at the clicked view.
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
				HomeToolsFragment.onEditDialogClick(this.dialog, view);
				break;
		}
	}
}
