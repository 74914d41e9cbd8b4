/*
 * Routes a button click inside an AlertDialog by kind: 0 goes to MusicKwActivity, 1 goes to
 * QRCodeActivity, and any other value just dismisses the dialog.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener3
        implements View.OnClickListener {
  public final int kind;
  public final AlertDialog dialog;

  public DialogClickListener3(final AlertDialog dialog, final int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        MusicKwActivity.onDialogButtonClick(dialog, v);
        break;
      case 1:
        QRCodeActivity.onDialogButtonClick(dialog, v);
        break;
      default:
        dialog.dismiss();
        break;
    }
  }
}
