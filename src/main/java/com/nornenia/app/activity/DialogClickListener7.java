/*
 * Handles clicks inside three kinds of dialog, chosen by kind. Kind 0 forwards to the icon search
 * handler, and kind 1 starts a music download. Any other kind checks the edit dialog's text and
 * opens SniffingActivity with it.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.databinding.DialogEditBinding;
import com.nornenia.app.databinding.DialogIconSearchBinding;

import java.util.HashMap;

import toast.ToastUtils;

public final class DialogClickListener7 implements View.OnClickListener {
  public final int kind;
  public final Object owner;
  public final Object value;
  public final Object extra;

  public DialogClickListener7(Object owner, Object value, Object extra, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.value = value;
    this.extra = extra;
  }

  /**
   * Always sets kind 1; note that the third argument is stored as value and the second as extra.
   */
  public DialogClickListener7(SongInfoCallback owner, HashMap extra, HashMap value) {
    this.kind = 1;
    this.owner = owner;
    this.extra = extra;
    this.value = value;
  }

  @Override
  public final void onClick(View v) {
    int i = kind;
    Object value = this.value;
    Object extra = this.extra;
    Object target = owner;
    switch (i) {
      case 0:
        IconSearchActivity.handleClick((IconSearchActivity) target, (DialogIconSearchBinding) value, (HashMap) extra, v);
        break;
      case 1:
        SongInfoCallback host = (SongInfoCallback) target;
        HashMap item = (HashMap) extra;
        HashMap songInfo = (HashMap) value;
        // "MINFO" is read from extra, and value is passed on as the song info.
        host.outer.outer.downMusic(String.valueOf(item.get("MINFO")), songInfo);
        break;
      // Reached by any kind other than 0 and 1, so owner must be the edit binding, value a Context
      // and extra the AlertDialog.
      default:
        DialogEditBinding binding = (DialogEditBinding) target;
        Context context = (Context) value;
        AlertDialog dialog = (AlertDialog) extra;
        // TextUtils.isEmpty is true for null or zero-length text, so input made only of spaces
        // still passes.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
          // On empty input the dialog stays open and only the toast shows.
          ToastUtils.makeText(context, "输入不能为空").show();
        } else {
          // The dialog is dismissed before the new activity starts, and only once the text is
          // non-empty.
          dialog.dismiss();
          Intent intent = new Intent(context, SniffingActivity.class)
                  .putExtra("网址", String.valueOf(binding.textInputEditText.getText()));
          context.startActivity(intent);
        }
        break;
    }
  }
}
