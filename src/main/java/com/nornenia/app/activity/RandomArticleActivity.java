/*
 * Fetches one article as JSON and fills the title, author and content views, once on start and
 * again on each tap of the floating button. Every request first shows the shared loading dialog.
 * Both the success path and the failure path dismiss it, so every fetch ends with the dialog
 * closed.
 */
package com.nornenia.app.activity;

import android.os.Bundle;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityRandomArticleBinding;

import java.util.HashMap;

import util.DialogHelper;
import http.HttpRequestBuilder;
import com.google.gson.Gson;
import util.Callback;

/**
 * A random article ("title", "author", "content"); the button fetches another.
 */
public class RandomArticleActivity extends BaseActivity<ActivityRandomArticleBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("随机一文");
        binding.ctl.setSubtitle("每次打开一篇美文");
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.fab.setOnClickListener(view -> load());
        load();
    }

    private void load() {
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = "https://data.example/article/random";
        builder.build().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object o) {
                DialogHelper.loadingDialog.dismiss();
                try {
                    // A missing key comes back as null, and String.valueOf shows it as the text
                    // "null". A reply that is not a JSON object ends in the catch and leaves the
                    // previous article on screen.
                    HashMap<String, Object> map = new Gson().fromJson((String) o, new HashMapTypeTokenD().getType());
                    binding.title.setText(String.valueOf(map.get("title")));
                    binding.author.setText(String.valueOf(map.get("author")));
                    binding.content.setText(String.valueOf(map.get("content")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failure only closes the dialog: the old text stays and the user is told nothing.
                DialogHelper.loadingDialog.dismiss();
            }
        });
    }
}
