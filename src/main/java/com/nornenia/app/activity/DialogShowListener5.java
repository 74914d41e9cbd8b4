/*
 * Once the dialog is shown, passes the activity, dialog, extra value and dialog interface to a
 * setup method picked by kind. Kind 0 sets up AppDetailsActivity with a String extra, and every
 * other kind sets up SniffingActivity with a HashMap extra.
 */
package com.nornenia.app.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

public final class DialogShowListener5 implements DialogInterface.OnShowListener {
  public final int kind;
  public final BaseActivity activity;
  public final AlertDialog dialog;
  public final Serializable extra;

  public DialogShowListener5(BaseActivity activity, AlertDialog dialog, Serializable extra, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.dialog = dialog;
    this.extra = extra;
  }

  @Override
  public final void onShow(DialogInterface di) {
    int i = kind;
    AlertDialog dialog = this.dialog;
    Serializable extra = this.extra;
    BaseActivity act = activity;
    switch (i) {
      // Any kind but 0 lands here, so the activity must be a SniffingActivity and extra a HashMap,
      // or the casts throw.
      default:
        SniffingActivity.setupDialog((SniffingActivity) act, dialog, (HashMap) extra, di);
        break;
      case 0:
        AppDetailsActivity.setupDialog((AppDetailsActivity) act, dialog, (String) extra, di);
        break;
    }
  }
}
