/*
 * Runs one-time setup when an AlertDialog is shown, and which of two paths it takes depends on the
 * constructor that built it. Mode 0 passes the adapter, the dialog and the entity to
 * DownloadAdapter.onDialogShow. Mode 1 attaches its own click handlers to the dialog's positive
 * and negative buttons.
 */
package com.nornenia.app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;
import com.nornenia.app.activity.EditDialogClickListener;
import com.nornenia.app.activity.PermissionClickListener;
import com.nornenia.app.databinding.DialogEditBinding;

public final class DialogShowListener
	implements DialogInterface.OnShowListener {
	public final AlertDialog dialog;
	/**
	 * The types held here depend on the mode: adapter and entity for 0, binding and context for 1.
	 * onShow casts them back on that basis, so mode must match the constructor that was used.
	 */
	public final Object target, extra;
	public final int mode;

	public DialogShowListener(final DownloadAdapter main, final AlertDialog dialog, final AbsEntity entity) {
		this.mode = 0;
		this.target = main;
		this.dialog = dialog;
		this.extra = entity;
	}
	public DialogShowListener(final Context context, final AlertDialog dialog, final DialogEditBinding binding) {
		this.mode = 1;
		this.dialog = dialog;
		this.target = binding;
		this.extra = context;
	}
	@Override public final void onShow(final DialogInterface dialog) {
		switch (mode) {
		case 0: DownloadAdapter.onDialogShow((DownloadAdapter) target, this.dialog, (AbsEntity) extra, dialog);
		break;
		default:
			final DialogEditBinding deb = (DialogEditBinding) target;
			final Context nav = (Context) extra;
			// This runs in onShow because AlertDialog buttons exist only once the dialog is shown.
			// A listener set directly on a button replaces the dialog's default dismiss-on-click.
			final View yes = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			final View no = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			yes.setOnClickListener(new EditDialogClickListener(deb, this.dialog, nav, 1));
			no.setOnClickListener(new PermissionClickListener(this.dialog, nav));
		}
	}
}
