/*
 * Fetches today's news once on start and fills both a text view and an image view, while a toggle
 * group decides which of the two is visible. The reply is parsed as a map: "date" heads the text,
 * each entry of the "news" list follows as a numbered paragraph, and "image" is loaded with Glide.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityNewsBinding;

import java.util.HashMap;
import java.util.List;

import util.DialogHelper;
import http.HttpRequestBuilder;
import com.google.gson.Gson;
import util.Callback;

/**
 * Daily news: today's items ("date", "news" list, "image"), as text or as one picture.
 */
public class NewsActivity extends BaseActivity<ActivityNewsBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("每日早报");
        binding.ctl.setSubtitle("每天60秒读懂世界");
        binding.toolbar.setNavigationOnClickListener(new ToolClickListener(6, this));
        binding.toggleGroup.addOnButtonCheckedListener(new ToggleListener(this, 0));
        // The loading dialog shown here is closed on both success and failure of the request.
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = "https://data.example/news/today";
        builder.build().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object o) {
                // Dismissed before parsing, so a parse error below still leaves the screen usable.
                DialogHelper.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> map = new Gson().fromJson((String) o, new HashMapTypeToken4().getType());
                    // A missing "date" makes the heading the text "null".
                    StringBuilder text = new StringBuilder(String.valueOf(map.get("date")));
                    Object news = map.get("news");
                    // A missing or non-list "news" leaves only the date; for example ["a","b"]
                    // gives the date, a blank line, "1、a", a blank line, "2、b".
                    if (news instanceof List) {
                        int i = 1;
                        for (Object item : (List) news) {
                            text.append("\n\n").append(i++).append("、").append(item);
                        }
                    }
                    binding.text.setText(text);
                    // Loaded even while the image view is hidden, so switching to the picture
                    // needs no new request.
                    Glide.with(context).load(String.valueOf(map.get("image"))).into(binding.image);
                } catch (Exception e) {
                    // Any parse or cast error is only logged; the views keep what they showed
                    // before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                DialogHelper.loadingDialog.dismiss();
            }
        });
    }

    private void showVersion(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecking events are ignored, so only the newly checked button decides.
        if (isChecked) {
            // button2 selects the picture; any other button shows the text.
            boolean picture = checkedId == R.id.button2;
            binding.text.setVisibility(picture ? View.GONE : View.VISIBLE);
            binding.image.setVisibility(picture ? View.VISIBLE : View.GONE);
        }
    }

    private void onNavigation(View view) {
        onBackPressed();
    }

    public static void handleClick(NewsActivity instance, View view) {
        instance.onNavigation(view);
    }
    public static void onCheckedChanged(NewsActivity instance, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        instance.showVersion(group, checkedId, isChecked);
    }
}
