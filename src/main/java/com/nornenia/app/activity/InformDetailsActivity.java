/*
 * Fetches one notice by the id passed in the intent, shows its name as the subtitle and renders
 * its HTML content in the rich text view. A loading dialog covers the request, and DetailsCallback
 * closes it on both success and failure before touching the views.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityInformDetailsBinding;

import java.util.HashMap;

import util.DialogHelper;
import http.HttpRequestBuilder;
import com.google.gson.Gson;
import util.Callback;

/**
 * One notice ("id" extra): its title and HTML content.
 */
public class InformDetailsActivity extends BaseActivity<ActivityInformDetailsBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("线报详情");
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(2, this));
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        // The id is appended as it is; string concatenation turns a missing extra into the text
        // null.
        builder.url = "https://data.example/inform/details?id=" + getIntent().getStringExtra("id");
        builder.build().enqueue(new DetailsCallback(this));
    }

    private void onNavigation(View view) {
        onBackPressed();
    }

    /** Details reply: "name" and the HTML "content". */
    public static final class DetailsCallback extends Callback {
        public final InformDetailsActivity outer;

        public DetailsCallback(InformDetailsActivity activity) {
            super(1);
            this.outer = activity;
        }

        @Override
        public void onSuccess(Object o) {
            // Dismissed first, so the dialog closes even if parsing fails.
            DialogHelper.loadingDialog.dismiss();
            try {
                HashMap<String, Object> map = new Gson().fromJson((String) o, new MapTypeToken2().getType());
                // String.valueOf turns a missing key into the text null.
                outer.binding.ctl.setSubtitle(String.valueOf(map.get("name")));
                outer.binding.richText.callback(new InformRichTextGetter(this)).text(String.valueOf(map.get("content")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Exception e) {
            DialogHelper.loadingDialog.dismiss();
        }
    }

    public static void onNavigationClick(InformDetailsActivity instance, View view) {
        instance.onNavigation(view);
    }
}
