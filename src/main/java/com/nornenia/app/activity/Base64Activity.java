/*
 * Encodes the input text's UTF-8 bytes to Base64, or decodes Base64 back to UTF-8 text, writing
 * into the second field, and can copy that result to the clipboard. Each button and the end icon
 * reach their private handlers through a numbered listener class and a static bridge.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityBase64Binding;

import java.nio.charset.StandardCharsets;

import toast.ToastUtils;

/**
 * Base64 of the text's UTF-8 bytes and back. The result field's end icon copies the result.
 */
public class Base64Activity extends BaseActivity<ActivityBase64Binding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("Base64加解密");
        binding.ctl.setSubtitle("文本与Base64互相转换");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.button1.setOnClickListener(new ActivityClickListener2(0, this));
        binding.button2.setOnClickListener(new ActivityClickListener4(1, this));
        binding.textInputLayout2.setEndIconOnClickListener(new EndIconListener(0, this));
    }

    /**
     * Shared by both directions: empty input shows the error and stops, while valid input clears
     * any earlier error.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
            binding.textInputLayout1.setError("请输入内容");
            return false;
        }
        binding.textInputLayout1.setErrorEnabled(false);
        return true;
    }

    private void onEncodeClick(View v) {
        if (checkInput()) {
            // NO_WRAP keeps the output on one line; for example, hi encodes to aGk=.
            binding.textInputEditText2.setText(Base64.encodeToString(String.valueOf(binding.textInputEditText1.getText()).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
    }

    private void onDecodeClick(View v) {
        if (checkInput()) {
            try {
                // If Base64.decode rejects the input, it throws IllegalArgumentException, which is
                // shown as the error on the input field. Decoded bytes that are not valid UTF-8
                // become replacement characters rather than raising an error.
                binding.textInputEditText2.setText(new String(Base64.decode(String.valueOf(binding.textInputEditText1.getText()), Base64.DEFAULT), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                binding.textInputLayout1.setError("不是有效的Base64");
            }
        }
    }

    private void onCopyClick(View v) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", binding.textInputEditText2.getText()));
        ToastUtils.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    public static void handleClick(Base64Activity instance, View view) {
        instance.onEncodeClick(view);
    }

    public static void onActionClick(Base64Activity instance, View view) {
        instance.onDecodeClick(view);
    }

    public static void onClick(Base64Activity instance, View view) {
        instance.onCopyClick(view);
    }
}
