/*
 * Routes a dialog button click to one of four actions picked by kind, casting first and second to
 * the types that action needs.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;
import com.nornenia.app.adapter.DownloadAdapter;

import toast.ToastUtils;

import java.util.HashMap;

/**
 * kind fixes the casts:
 * 0 AppDetailsActivity and a String, 1 QRCodeActivity and an ImageView, 2 a sticker screen and
 * its item map, any other kind DownloadAdapter and an AbsEntity.
 */
public final class ItemActionClickListener implements View.OnClickListener {

	/**
	 * Set once in the constructor; a kind that doesn't match the objects passed makes onClick
	 * throw ClassCastException.
	 */
	public final int kind;
	public final Object first;
	public final AlertDialog dialog;
	public final Object second;

	public ItemActionClickListener(Object first, AlertDialog dialog, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.dialog = dialog;
		this.second = second;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
		case 0:
			AppDetailsActivity.onConfirmClick((AppDetailsActivity) first, dialog, (String) second, view);
			break;
		case 1:
			QRCodeActivity.onSaveClick((QRCodeActivity) first, dialog, (ImageView) second, view);
			break;
		case 2: {
			SniffingActivity.StickerSearchActivity activity =
				(SniffingActivity.StickerSearchActivity) first;
			HashMap hashmap = (HashMap) second;
			// For kind 2 the dialog closes first, then the image link built from the item's path
			// is copied to the clipboard and a short toast confirms it.
			dialog.dismiss();
			ClipboardManager clipboard =
				(ClipboardManager) activity.context.getSystemService("clipboard");
			ClipData clip = ClipData.newPlainText(
				"clipboard",
				"https://image.dbbqb.com/" + hashmap.get("path"));
			clipboard.setPrimaryClip(clip);
			ToastUtils.makeText(activity.context, "复制成功", Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			// Kinds 0, 1 and the default pass the dialog and the view on to their handlers.
			DownloadAdapter.onDeleteClick((DownloadAdapter) first, dialog, (AbsEntity) second, view);
			break;
		}
	}
}
