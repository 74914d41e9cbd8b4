/*
 * Handles a dialog button press in one of two ways, chosen by kind. Kind 0 passes the pressed
 * index to VipVideoParseActivity, which requires context to be that activity. Any other kind tries
 * to reset the screen density through a root shell. When root is not available, it instead shows a
 * dialog explaining that root access is missing, sized to most of the screen width.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.databinding.DialogPermissionBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import util.RootShell;
import app.dialog.DismissClickListener;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final Context context;

  public PermissionDialogListener(Context context, int kind) {
    this.kind = kind;
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    switch (kind) {
      case 0:
        VipVideoParseActivity.onApiSelected((VipVideoParseActivity) context, dialogInterface, which);
        break;
      default:
        if (RootShell.isRootAvailable()) {
          // "wm density reset" is the Android window-manager shell command that restores the
          // display's default density.
          RootShell.exec("wm density reset");
        } else {
          final DialogPermissionBinding noRoot = DialogPermissionBinding.inflate(LayoutInflater.from(context));
          MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                  .setView(noRoot.getRoot());
          AlertDialog dialog = builder.create();
          dialog.show();
          final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
          // Division runs before multiplication, so the remainder is dropped: a width of 1080
          // gives 1080 / 10 * 8 = 864, and a width of 1085 also gives 108 * 8 = 864.
          params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
          androidx.appcompat.widget.DialogWindows.apply(dialog, params, 2131886374);
          noRoot.lottie.setAnimation("error.json");
          noRoot.title.setText("无Root权限");
          noRoot.subTitle.setText("当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行");
          noRoot.button1.setText("取消");
          noRoot.button2.setText("确定");
          // Both buttons are given the dialog they belong to.
          noRoot.button1.setOnClickListener(new app.dialog.DialogActionListener(dialog, 3));
          noRoot.button2.setOnClickListener(new DismissClickListener(dialog, 0));
        }
        break;
    }
  }
}
