/*
 * Collects the account and password, saves them to the "sp" preferences and hands over to
 * FirstActivity, finishing itself so back does not return here. The agreement link shows a dialog
 * whose two buttons open the configured agreement or privacy URL in BrowserActivity.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityLoginBinding;

import toast.ToastUtils;

/**
 * Sign-in: stores the account and password and goes back through FirstActivity, whose login
 * request (HomeMenuClickListener kind 2, LoginCallback) opens MainActivity or returns here.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.ctl.setTitle("登录");
        binding.ctl.setSubtitle("登录后使用全部功能");
        binding.login.setOnClickListener(new ActivityClickListener5(4, this));
        binding.agreement.setOnClickListener(new ButtonClickListener(5, this));
    }

    private void onClick(View view) {
        if (view.getId() == binding.agreement.getId()) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                    .setTitle("用户协议与隐私政策")
                    .setMessage("登录即表示同意用户协议与隐私政策")
                    .setPositiveButton("用户协议", null)
                    .setNegativeButton("隐私政策", null)
                    .create();
            dialog.show();
            // Listeners are attached after show() because the buttons do not exist before it; each
            // handler dismisses the dialog itself.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogDismissListener3(dialog, 0));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener6(dialog, 1));
            return;
        }
        String account = String.valueOf(binding.account.getText()).trim();
        String password = String.valueOf(binding.password.getText()).trim();
        // Both fields are trimmed first, so input made only of whitespace counts as empty.
        if (account.isEmpty() || password.isEmpty()) {
            ToastUtils.makeText(this, "输入不能为空").show();
            return;
        }
        // apply() writes in the background but updates the in-memory preferences at once, so
        // FirstActivity sees the new values.
        getSharedPreferences("sp", 0).edit().putString("账号", account).putString("密码", password).apply();
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }

    private static void openLink(View view, String key) {
        // Looks the URL up in FirstActivity.config; a missing key sends the text "null". Being
        // static, it takes the context from the tapped view.
        view.getContext().startActivity(new Intent(view.getContext(), BrowserActivity.class)
                .putExtra("网址", String.valueOf(FirstActivity.config.get(key))));
    }

    public static void handleClick(LoginActivity activity, View view) {
        activity.onClick(view);
    }

    public static void onLoginDialogFirstClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        openLink(view, "用户协议");
    }

    public static void onLoginDialogSecondClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        openLink(view, "隐私政策");
    }
}
