/*
 * Searches videos by name. The end icon of the input runs search, which rejects empty input, shows
 * the loading dialog and sends the URL-encoded keyword as the wd query; VideoSearchCallback fills
 * the list from the reply.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityVideoSearchBinding;

import java.net.URLEncoder;

import util.DialogHelper;
import http.HttpRequestBuilder;

/**
 * Video search: rows ("img", "name", "name1", "name2", "url") open the details screen.
 */
public class VideoSearchActivity extends BaseActivity<ActivityVideoSearchBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("视频搜索");
        binding.ctl.setSubtitle("输入名称搜索视频");
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.textInputLayout.setEndIconOnClickListener(new ToolClickListener(18, this));
    }

    private void search(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("输入不能为空");
            return;
        }
        // Clears an error left by an earlier empty search.
        binding.textInputLayout.setErrorEnabled(false);
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        try {
            // URLEncoder turns spaces into plus signs, so "a b" is sent as wd=a+b; UTF-8 is always
            // supported, so the catch is not expected to run.
            builder.url = "https://data.example/video/search?wd=" + URLEncoder.encode(String.valueOf(binding.textInputEditText.getText()), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        builder.build().enqueue(new VideoSearchCallback(this));
    }

    public static void handleClick(VideoSearchActivity instance, View view) {
        instance.search(view);
    }
}
