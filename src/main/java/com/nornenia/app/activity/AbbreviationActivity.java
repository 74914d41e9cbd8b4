/*
 * The user types an abbreviation and taps the field's end icon, which posts it to the lookup
 * service; AbbreviationCallback fills the list from the reply. The end icon reaches search through
 * ViewClickListener kind 0 and the static handleClick bridge.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityAbbreviationBinding;

import util.DialogHelper;
import http.HttpRequestBuilder;

/**
 * Pinyin abbreviation lookup: the words an abbreviation may stand for; a tap copies one.
 */
public class AbbreviationActivity extends BaseActivity<ActivityAbbreviationBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("拼音缩写查询");
        binding.ctl.setSubtitle("点击结果复制");
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.textInputLayout.setEndIconOnClickListener(new ViewClickListener(0, this));
    }

    private void search(View view) {
        // An empty field sets the error and returns before the loading dialog is shown, so no
        // dialog is left waiting on a request that was never sent.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("输入不能为空");
            return;
        }
        // On valid input, clearing the error removes a message left from an earlier empty attempt.
        binding.textInputLayout.setErrorEnabled(false);
        // The loading dialog goes up before the request is enqueued.
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = "https://data.example/abbreviation";
        builder.addParam("text", String.valueOf(binding.textInputEditText.getText()));
        builder.post().enqueue(new AbbreviationCallback(this));
    }

    /**
     * Static entry point that lets listener classes holding only the activity reach the private
     * search.
     */
    public static void handleClick(AbbreviationActivity instance, View view) {
        instance.search(view);
    }
}
