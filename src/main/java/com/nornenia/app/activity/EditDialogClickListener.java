/*
 * Handles clicks inside edit-style dialogs by kind. Kind 0 passes to
 * SniffingActivity.onDialogButtonClick, and any kind other than 0 or 1 goes to
 * HomeFragment.submitEditInput. Kind 1 checks a battery-level entry itself. A valid level closes
 * the dialog and, when root is available, runs a dumpsys command that sets the reported level;
 * without root it opens a permission dialog instead. What first and second hold depends on kind,
 * as the constructor notes say.
 */
package com.nornenia.app.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.databinding.DialogEditBinding;
import com.nornenia.app.databinding.DialogPermissionBinding;
import com.nornenia.app.fragment.HomeFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import app.dialog.DismissClickListener;
import util.RootShell;

public final class EditDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first, second;
    public final AlertDialog dialog;

    public EditDialogClickListener(Object first, AlertDialog dialog, Object second, int kind) {
        this.kind = kind;
        this.first = first;  /// activity ; binding ; fragment
        this.dialog = dialog;
        this.second = second; // info ; context ; binding
    }

    /**
     * Shortcut for the HomeFragment case: it puts the fragment first and the binding second, and
     * fixes kind at 2, which reaches the default branch.
     */
    public EditDialogClickListener(AlertDialog dialog, DialogEditBinding binding, HomeFragment homeFragment) {
        this(homeFragment, dialog, binding, 2);
    }

    @Override
    public void onClick(View v) {

        switch (kind) {
            case 0:
                SniffingActivity.onDialogButtonClick((SniffingActivity) first, dialog, (HashMap) second, v);
                break;
            case 1:
                Context context = (Context) second;
                // An empty field shows an error on the input layout and leaves the dialog open.
                if (TextUtils.isEmpty(((DialogEditBinding) first).textInputEditText.getText().toString())) {
                    ((DialogEditBinding) first).textInputLayout.setError("请输入电量值");
                    ((DialogEditBinding) first).textInputLayout.setErrorEnabled(true);
                } else {
                    // Only a whole number above zero passes. Text Integer.parseInt cannot read
                    // counts as 0 and is refused like it.
                    int level;
                    try {
                        level = Integer.parseInt(String.valueOf(((DialogEditBinding) first).textInputEditText.getText()));
                    } catch (NumberFormatException e) {
                        level = 0;
                    }
                    if (level > 0) {

                        // The edit dialog closes before the root check, so it closes whether or
                        // not the command can run.
                        dialog.dismiss();
                        if (RootShell.isRootAvailable()) {
                            // The raw field text is appended, not the parsed level, and that text
                            // has already parsed as an integer. For example, "80" runs "dumpsys
                            // battery set level 80".
                            RootShell.exec("dumpsys battery set level " + ((DialogEditBinding) first).textInputEditText.getText());
                        } else {
                            DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
                            // This local dialog hides the field of the same name, so the two
                            // listeners below get the new permission dialog, not the edit dialog.
                            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(binding.getRoot()).create();
                            dialog.show();
                            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                            // The width is eight tenths of the screen, dividing first. A 1080 px
                            // screen gives 108 * 8 = 864, and 1085 px also gives 864.
                            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
                            androidx.appcompat.widget.DialogWindows.apply(dialog, layoutParams, 2131886374);
                            binding.lottie.setAnimation("error.json");
                            binding.title.setText("无Root权限");
                            binding.subTitle.setText("当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行");
                            binding.button1.setText("取消");
                            binding.button2.setText("确定");
                            binding.button1.setOnClickListener(new DismissClickListener(dialog, 1));
                            binding.button2.setOnClickListener(new ActivityClickListener4(17,dialog));
                        }
                    } else {
                        ((DialogEditBinding) first).textInputLayout.setError("请输入＞0的数值");
                        ((DialogEditBinding) first).textInputLayout.setErrorEnabled(true);
                    }
                }

                break;
            default:
                HomeFragment.submitEditInput((HomeFragment) first, (DialogEditBinding) second, dialog, v);
                break;
        }
    }
}
