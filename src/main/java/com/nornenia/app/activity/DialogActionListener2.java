/*
 * Handles a click in one of four ways, picked by the integer kind fixed at construction; onClick
 * casts the three Object fields according to that kind. Kinds 0 and 1 pass two maps to lrcDialog,
 * reached through a callback's outer chain. Kind 2 forwards to MovieDetailsActivity.handleClick.
 * Every other kind checks a digit-only entry from an edit dialog, then either runs a wm density
 * command through RootShell or shows a permission dialog when root is missing. A kind that does
 * not match the stored objects fails only at click time, with a ClassCastException.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.nornenia.app.activity.movie.MovieDetailsActivity;
import com.nornenia.app.databinding.DialogEditBinding;
import com.nornenia.app.databinding.DialogPermissionBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;

import util.RootShell;

public final class DialogActionListener2 implements View.OnClickListener {
    public final Object data;
    public final Object dialog;
    public final Object owner;
    public final int kind;

    /**
     * Argument order is owner, data, dialog, kind. For the default branch, owner must be a
     * DialogEditBinding, data the edit AlertDialog and dialog a Context.
     */
    public DialogActionListener2(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.data = obj2;
        this.dialog = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.dialog;
        Object obj2 = this.data;
        Object obj3 = this.owner;
        switch (i) {
            // Kinds 0 and 1 treat both data and dialog as HashMaps and pass them in that order.
            case 0:
                ((SongInfoCallback) obj3).outer.outer.lrcDialog((HashMap) obj2, (HashMap) obj);

                return;
            case 1:
                ((MusicSearchCallback) obj3).outer.outer.lrcDialog((HashMap) obj2, (HashMap) obj);
                return;
            case 2:
                // The clicked view is passed through along with the stored activity, dialog and
                // map.
                MovieDetailsActivity.handleClick((MovieDetailsActivity) obj3, (AlertDialog) obj, (HashMap) obj2, view);
                return;
            // This branch runs for any kind other than 0 to 2, including negative values.
            default:
                DialogEditBinding dialogEditBinding = (DialogEditBinding) obj3;
                AppCompatDialog editDialog = (AlertDialog) obj2;
                Context context = (Context) obj;
                // only digits may reach the root shell command
                if (TextUtils.isEmpty(dialogEditBinding.textInputEditText.getText())
                        || !TextUtils.isDigitsOnly(dialogEditBinding.textInputEditText.getText())) {
                    // Invalid input sets an error on the layout and returns without dismissing the
                    // dialog, so the user can correct it; "420" passes, while "" and "42a" are
                    // rejected.
                    dialogEditBinding.textInputLayout.setError("请输入DPI值");
                    dialogEditBinding.textInputLayout.setErrorEnabled(true);
                    return;
                }
                // The dialog is dismissed before the root check, so it closes whether the command
                // runs or the permission dialog appears.
                editDialog.dismiss();
                if (RootShell.isRootAvailable()) {
                    // The validated text is appended as typed, so input 420 runs "wm density 420".
                    RootShell.exec("wm density " + ((Object) dialogEditBinding.textInputEditText.getText()));
                    return;
                }
                DialogPermissionBinding permissionBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
                AlertDialog permissionDialog = new MaterialAlertDialogBuilder(context).setView(permissionBinding.getRoot()).create();
                permissionDialog.show();
                WindowManager.LayoutParams attributes = permissionDialog.getWindow().getAttributes();
                // Dividing before multiplying drops the remainder: a 1085-pixel screen gives 108 *
                // 8 = 864 pixels, about 80 percent.
                attributes.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 8;
                androidx.appcompat.widget.DialogWindows.apply(permissionDialog, attributes, 2131886374);
                permissionBinding.lottie.setAnimation("error.json");
                permissionBinding.title.setText("无Root权限");
                permissionBinding.subTitle.setText("当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行");
                permissionBinding.button1.setText("取消");
                permissionBinding.button2.setText("确定");
                // Both buttons get listeners that hold the permission dialog, so they can act on
                // it.
                permissionBinding.button1.setOnClickListener(new DialogClickListener6(permissionDialog, 4));
                permissionBinding.button2.setOnClickListener(new ButtonClickListener(19, permissionDialog));
                return;
        }
    }

    /**
     * Sets kind 2 directly; note that this order takes the dialog before the map, unlike the
     * general constructor.
     */
    public DialogActionListener2(MovieDetailsActivity activity, AlertDialog dialog, HashMap map) {
        this.kind = 2;
        this.owner = activity;
        this.dialog = dialog;
        this.data = map;
    }
}
