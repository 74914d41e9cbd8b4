/*
 * Handles a dialog click according to the kind given at construction. Kind 0 passes the click to
 * the protractor screen. Any other kind reads the checked list row and, when root is available,
 * runs a settings command that sets or clears the global immersive policy; without root it shows a
 * permission dialog instead.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.databinding.DialogPermissionBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class RootDialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public RootDialogClickListener(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only kind 0 returns here. The break sends every other kind on to the immersive-mode
        // handling below.
        switch (this.kind) {
            case 0:
                ProtractorActivity.onChoiceDialogClick((ProtractorActivity) this.context, dialogInterface, i);
                return;
            default:
                break;
        }
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        // A value of -1 means no row is checked, so nothing runs and no dialog appears.
        if (checkedItemPosition != -1) {
            if (util.RootShell.isRootAvailable()) {
                // Rows 0 to 2 set the immersive policy for the status bar, the navigation bar or
                // the full screen, for every package (*). Row 3 writes null to clear the policy,
                // and rows above 3 run no command.
                if (checkedItemPosition == 0) {
                    util.RootShell.exec("settings put global policy_control immersive.status=*");
                }
                if (checkedItemPosition == 1) {
                    util.RootShell.exec("settings put global policy_control immersive.navigation=*");
                }
                if (checkedItemPosition == 2) {
                    util.RootShell.exec("settings put global policy_control immersive.full=*");
                }
                if (checkedItemPosition == 3) {
                    util.RootShell.exec("settings put global policy_control null");
                    return;
                }
                return;
            }
            DialogPermissionBinding inflate = DialogPermissionBinding.inflate(LayoutInflater.from(this.context));
            AlertDialog noRootDialog = new MaterialAlertDialogBuilder(this.context).setView(inflate.getRoot()).create();
            noRootDialog.show();
            WindowManager.LayoutParams attributes = noRootDialog.getWindow().getAttributes();
            // Integer division: a 1080-pixel-wide screen gives 1080 / 10 * 8 = 864 pixels.
            attributes.width = this.context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
            androidx.appcompat.widget.DialogWindows.apply(noRootDialog, attributes, 2131886374);
            // The content is filled in after show(). Both buttons get listeners that hold the new
            // dialog.
            inflate.lottie.setAnimation("error.json");
            inflate.title.setText("无Root权限");
            inflate.subTitle.setText("当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行");
            inflate.button1.setText("取消");
            inflate.button2.setText("确定");
            inflate.button1.setOnClickListener(new DialogDismissListener3(noRootDialog, 2));
            inflate.button2.setOnClickListener(new DialogClickListener6(noRootDialog, 2));
        }
    }
}
