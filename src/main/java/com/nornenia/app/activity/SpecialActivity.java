/*
 * Turns the typed text into strike-through or underlined text by putting a combining mark after
 * each code point, shows it, and copies the shown result to the clipboard. The static handleClick
 * and onActionClick forward a click to the private onClick and onCopyClick handlers.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivitySpecialBinding;

import toast.ToastUtils;

/**
 * Puts a combining mark after every character: U+0336 draws a strike-through, U+0332 an
 * underline.
 */
public class SpecialActivity extends BaseActivity<ActivitySpecialBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("特殊文本生成");
        binding.ctl.setSubtitle("生成删除线、下划线文字");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.button1.setOnClickListener(new ViewClickListener(11, this));
        binding.button2.setOnClickListener(new ActivityClickListener2(5, this));
        binding.button3.setOnClickListener(new ActivityClickListener4(13, this));
    }

    private void onClick(View v) {
        // Empty input only sets the error, so the previous result stays on screen.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("请输入内容");
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
        // button1 picks U+0336 (strike-through); every other view, button2 included, gets U+0332
        // (underline).
        binding.result.setText(combine(String.valueOf(binding.textInputEditText.getText()), v.getId() == R.id.button1 ? '\u0336' : '\u0332'));
    }

    /**
     * Walks by code point, so a surrogate pair stays whole and gets one mark after both halves;
     * "ab" becomes a, mark, b, mark (four chars), and empty text gives an empty string.
     */
    static String combine(String text, char mark) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            sb.appendCodePoint(text.codePointAt(i)).append(mark);
        }
        return sb.toString();
    }

    private void onCopyClick(View v) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", binding.result.getText()));
        ToastUtils.makeText(context, "复制成功", 0).show();
    }

    public static void handleClick(SpecialActivity instance, View view) {
        instance.onClick(view);
    }

    public static void onActionClick(SpecialActivity instance, View view) {
        instance.onCopyClick(view);
    }
}
