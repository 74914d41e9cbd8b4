/*
 * Offers a QQ number field with a query button, and a result view that copies its text when
 * tapped. The private handlers validate the input or copy the result. The static methods expose
 * these handlers to callers that hold the activity.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityRubbishBinding;

import toast.ToastUtils;

/**
 * The Q绑查询 screen: a QQ number form whose result can be copied. The query button only checks
 * the input; it sends no lookup.
 */
public class RubbishActivity extends BaseActivity<ActivityRubbishBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("Q绑查询");
        binding.ctl.setSubtitle("查询QQ号绑定的手机号");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.button1.setOnClickListener(new ActivityClickListener5(11, this));
        binding.result.setOnClickListener(new HomeMenuClickListener(9, this));
    }

    private void onQueryClick(View v) {
        // The error set here stays visible until a later non-empty query turns error display off.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("请输入QQ号");
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
    }

    private void onResultClick(View v) {
        // Tapping an empty result does nothing, so an empty clip never replaces what is already on
        // the clipboard.
        if (TextUtils.isEmpty(binding.result.getText())) {
            return;
        }
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", binding.result.getText()));
        ToastUtils.makeText(context, "复制成功", 0).show();
    }

    public static void handleClick(RubbishActivity instance, View view) {
        instance.onQueryClick(view);
    }

    public static void onViewClick(RubbishActivity instance, View view) {
        instance.onResultClick(view);
    }
}
