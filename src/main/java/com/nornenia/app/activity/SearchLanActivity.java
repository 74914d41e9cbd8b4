/*
 * Searches inside one Lanzou share listing for files whose names contain a keyword. The end icon,
 * the keyboard's search action and the private search method all lead to the same request. That
 * request fetches the page at url and hands it, together with the trimmed keyword and this
 * activity, to LanSearchHandler.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivitySearchLanBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;
import toast.ToastUtils;
import util.DialogHelper;

/**
 * 蓝奏搜索: looks the keyword up in the names of the Lanzou listing at url (the home tab's entry
 * "position", first by default); LanSearchHandler shows the matches.
 */
public class SearchLanActivity extends BaseActivity<ActivitySearchLanBinding> {
    /**
     * Empty until initActivity finds a listing entry for position; it stays empty when the index
     * is past the end of FirstActivity.lanzou.
     */
    public String url = "";
    public int position;
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("蓝奏搜索");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener4(11, this));
        binding.textInputLayout.setEndIconOnClickListener(new EndIconListener(7, this));
        // Returning true consumes the keyboard's search action; other actions return false and
        // keep their default handling.
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v);
                return true;
            }
            return false;
        });
        position = getIntent().getIntExtra("position", 0);
        // The bounds check avoids an IndexOutOfBoundsException when the list is shorter than the
        // extra implies, for example an extra of 3 with only two entries.
        if (position < FirstActivity.lanzou.size()) {
            url = String.valueOf(FirstActivity.lanzou.get(position).get("链接"));
        }
    }

    private void search(View v) {
        String keyword = String.valueOf(binding.textInputEditText.getText()).trim();
        // Trimming first means an input of only spaces is rejected just like an empty one.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.makeText(context, "输入不能为空").show();
            return;
        }
        // Shown before the request; this method never closes it.
        DialogHelper.showLoading(context);
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.url = url;
        requestBuilder.build().enqueue(new LanSearchHandler(this, keyword));
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    public static void onClick(SearchLanActivity activity, View v) {
        activity.search(v);
    }

    public static void onActionClick(SearchLanActivity activity, View v) {
        activity.onNavigationClick(v);
    }
}
