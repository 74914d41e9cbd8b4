/*
 * Routes a click by kind: 0 goes to MainActivity's dialog button handler, 1 to SniffingActivity's
 * item handler, and 2 to AppListAdapter's app-details handler. Any other kind dismisses the stored
 * dialog and then either runs a battery reset command through a root shell or, without root, shows
 * a second dialog explaining that root is missing. The two-argument constructor fixes kind to 3
 * and stores the Context in first and the dialog in second.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.adapter.AppListAdapter;
import com.nornenia.app.databinding.DialogPermissionBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.dialog.DialogActionListener;

import util.RootShell;

import java.util.HashMap;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public PermissionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public PermissionClickListener(AlertDialog dialog, Context context) {
        this.kind = 3;
        this.second = dialog;
        this.first = context;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity.onDialogButtonClick((MainActivity) first, (AlertDialog) second, view);
                return;
            case 1:
                SniffingActivity.onItemClick((SniffingActivity) first, (HashMap) second, view);
                return;
            case 2:
                AppListAdapter.openAppDetails((AppListAdapter) first, (HashMap) second, view);
                return;
            default:
                AlertDialog dialog = (AlertDialog) second;
                Context context = (Context) first;
                dialog.dismiss();
                // The shell command runs only when root is available; the explanation dialog is
                // the fallback when it is not.
                if (RootShell.isRootAvailable()) {
                    RootShell.exec("dumpsys battery reset");
                    return;
                }
                DialogPermissionBinding inflate = DialogPermissionBinding.inflate(LayoutInflater.from(context));
                AlertDialog dialogCreate = new MaterialAlertDialogBuilder(context).setView((View) inflate.getRoot()).create();
                dialogCreate.show();
                // The dialog is shown first and its window attributes are adjusted afterwards. The
                // width uses integer division, so on a 1085-pixel-wide screen 1085 / 10 = 108, and
                // 108 * 8 = 864 pixels.
                WindowManager.LayoutParams attributes = dialogCreate.getWindow().getAttributes();
                attributes.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 8;
                androidx.appcompat.widget.DialogWindows.apply(dialogCreate, attributes, 2131886374);
                inflate.lottie.setAnimation("error.json");
                inflate.title.setText("无Root权限");
                inflate.subTitle.setText("当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行");
                inflate.button1.setText("取消");
                inflate.button2.setText("确定");
                // This DialogActionListener is the app.dialog class imported above, because a
                // single-type import shadows the same-package class of that name.
                inflate.button1.setOnClickListener(new DialogActionListener(dialogCreate, 1));
                inflate.button2.setOnClickListener(new DialogDismissListener3(dialogCreate, 4));
                return;
        }
    }
}
