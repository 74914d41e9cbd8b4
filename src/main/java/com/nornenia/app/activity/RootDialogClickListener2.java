/*
 * Handles dialog button clicks, picked by kind. Kind 0 forwards to ProtractorActivity and any
 * other kind except 1 forwards to ColorPickerDialog. Kind 1 reads the checked row of an
 * AlertDialog list and runs the matching reboot, restart or safe-mode command through RootShell.
 * When root is unavailable, kind 1 instead shows a permission dialog.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.databinding.DialogPermissionBinding;
import com.nornenia.app.widget.ColorPickerDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.dialog.DialogActionListener;
import util.RootShell;

public final class RootDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target's type must fit the kind: a ProtractorActivity for 0, a Context for 1, a
     * ColorPickerDialog otherwise.
     */
    public RootDialogClickListener2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ProtractorActivity.onButtonClick((ProtractorActivity) this.target, dialogInterface, i);
                return;
            case 1:
                Context context = (Context) this.target;
                // Kind 1 requires the clicked dialog to be an AlertDialog backed by a list; -1
                // means no row is checked, and then nothing happens.
                int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                if (checkedItemPosition != -1) {
                    // Root is checked only after a row is chosen, so with nothing selected neither
                    // a command nor the permission dialog appears.
                    if (RootShell.isRootAvailable()) {
                        // Each position is tested on its own, and at most one can match; for
                        // example, position 3 runs "reboot -p". Position 7 or higher runs no
                        // command.
                        if (checkedItemPosition == 0) {
                            RootShell.exec("reboot");
                        }
                        if (checkedItemPosition == 1) {
                            RootShell.exec("setprop ctl.restart zygote");
                        }
                        if (checkedItemPosition == 2) {
                            RootShell.exec("killall com.android.systemui");
                        }
                        if (checkedItemPosition == 3) {
                            RootShell.exec("reboot -p");
                        }
                        if (checkedItemPosition == 4) {
                            RootShell.exec("reboot recovery");
                        }
                        if (checkedItemPosition == 5) {
                            RootShell.exec("reboot bootloader");
                        }
                        if (checkedItemPosition == 6) {
                            RootShell.exec("setprop persist.sys.safemode 1");
                            return;
                        }
                        return;
                    }
                    // This dialog is reached only when a row was checked but root is unavailable.
                    DialogPermissionBinding inflate = DialogPermissionBinding.inflate(LayoutInflater.from(context));
                    AlertDialog create = new MaterialAlertDialogBuilder(context).setView(inflate.getRoot()).create();
                    create.show();
                    WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
                    // The width is 80 percent of the screen with the remainder dropped first; for
                    // example, 1080 pixels gives 864.
                    attributes.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 8;
                    androidx.appcompat.widget.DialogWindows.apply(create, attributes, 2131886374);
                    inflate.lottie.setAnimation("error.json");
                    inflate.title.setText("无Root权限");
                    inflate.subTitle.setText("当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行");
                    inflate.button1.setText("取消");
                    inflate.button2.setText("确定");
                    // Each button's listener keeps the permission dialog it belongs to.
                    inflate.button1.setOnClickListener(new DialogDismissListener2(create, 1));
                    inflate.button2.setOnClickListener(new DialogActionListener(create, 0));
                    return;
                }
                return;
            default:
                ColorPickerDialog.onButtonClick((ColorPickerDialog) this.target, dialogInterface, i);
                return;
        }
    }
}
