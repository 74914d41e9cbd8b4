/*
 * Translates the typed text between Chinese and English with a GET to Google's translate_a/single
 * endpoint and joins the translated segments into the result view. toEnglish holds the direction:
 * button2 flips it, and it is read only when a request URL is built. Copying puts the result on
 * the clipboard, and the other action pastes the clipboard's first item into the input. The static
 * helpers forward clicks to the private handlers or act on the views directly.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityTranslationBinding;

import org.json.JSONArray;
import org.json.JSONException;

import http.HttpRequestBuilder;
import toast.ToastUtils;
import util.Callback;

/**
 * Translation between Chinese and English through Google's translate service; the result shows
 * below the form and can be copied.
 */
public class TranslationActivity extends BaseActivity<ActivityTranslationBinding> {
    /**
     * true means zh-CN to en; the screen starts in that direction.
     */
    private boolean toEnglish = true;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("Google翻译");
        binding.ctl.setSubtitle("中英文互译");
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(10, this));
        binding.textInputLayout.setEndIconOnClickListener(new EndIconListener(9, this));
        binding.button1.setOnClickListener(new ActivityClickListener5(15, this));
        binding.button2.setOnClickListener(new ToolClickListener(17, this));
        binding.button3.setOnClickListener(new ViewClickListener(13, this));
        binding.button4.setOnClickListener(new ActivityClickListener4(14, this));
    }

    private void onClick(View v) {
        if (v.getId() == R.id.button2) {
            // Only the label and later requests change; a result already shown is kept.
            toEnglish = !toEnglish;
            binding.language.setText(toEnglish ? "中文 → 英文" : "英文 → 中文");
        } else if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("请输入要翻译的内容");
        } else {
            binding.textInputLayout.setErrorEnabled(false);
            translate(String.valueOf(binding.textInputEditText.getText()));
        }
    }

    private void translate(String text) {
        HttpRequestBuilder request = new HttpRequestBuilder();
        // Uri.encode percent-encodes the text so spaces or '&' can't break the query; "你好" toward
        // English gives sl=zh-CN&tl=en&q=%E4%BD%A0%E5%A5%BD.
        request.url = "https://translate.googleapis.com/translate_a/single?client=gtx&dt=t&sl=" + (toEnglish ? "zh-CN&tl=en" : "en&tl=zh-CN")
                + "&q=" + Uri.encode(text);
        request.build().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object o) {
                // The reply is [[[translated part, source part, ...], ...], ...].
                StringBuilder sb = new StringBuilder();
                try {
                    // Only element 0 of the outer array holds segments, and index 0 of each
                    // segment is its translated piece; longer input comes back as several
                    // segments, which are joined in the order returned.
                    JSONArray parts = new JSONArray((String) o).getJSONArray(0);
                    for (int i = 0; i < parts.length(); i++) {
                        sb.append(parts.getJSONArray(i).getString(0));
                    }
                } catch (JSONException e) {
                    // A malformed reply shows the failure toast and leaves the previous result in
                    // place.
                    onFailure(e);
                    return;
                }
                // Set only after every segment has parsed, so the view never shows a partial
                // translation.
                binding.result.setText(sb);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.makeText(context, "翻译失败", 0).show();
            }
        });
    }

    private void onAction(View v) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // button3 copies the result; any other view pastes into the input.
        if (v.getId() == R.id.button3) {
            cm.setPrimaryClip(ClipData.newPlainText("clipboard", binding.result.getText()));
            ToastUtils.makeText(context, "复制成功", 0).show();
        } else if (cm.hasPrimaryClip() && cm.getPrimaryClip().getItemCount() > 0) {
            binding.textInputEditText.setText(cm.getPrimaryClip().getItemAt(0).coerceToText(this));
        }
    }

    public static void handleClick(TranslationActivity instance, View view) {
        instance.onClick(view);
    }

    public static void onActionClick(TranslationActivity instance, View view) {
        instance.onAction(view);
    }

    public static void onNavigationClick(TranslationActivity instance, View view) {
        // Navigation closes the screen as the back button would.
        instance.onBackPressed();
    }

    public static void onClick(TranslationActivity instance, View view) {
        // Empties the input only; the result is left as it is.
        instance.binding.textInputEditText.setText("");
    }
}
