/*
 * Hot search screen where pull-to-refresh drives every request. autoRefresh at start fires the
 * refresh listener, refresh sends the request, and HotSearchCallback fills the list. The callback,
 * not the layout passed to refresh, ends the refresh, working through the activity's binding.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityHotSearchBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import http.HttpRequestBuilder;

/**
 * Hot search list (rows "text", "heat", "href"); pulled down to reload, a tap opens the link.
 */
public class HotSearchActivity extends BaseActivity<ActivityHotSearchBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("热搜榜单");
        binding.ctl.setSubtitle("实时热搜");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener3(5, this));
        binding.srl.setOnRefreshListener(new ViewCallback(1, this));
        binding.srl.autoRefresh();
    }

    /**
     * The layout argument is not used here; the refresh is ended from the callback.
     */
    private void refresh(SmartRefreshLayout layout) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = "https://data.example/hotsearch";
        builder.build().enqueue(new HotSearchCallback(this));
    }

    private void onNavigation(View view) {
        onBackPressed();
    }

    public static void handleClick(HotSearchActivity instance, View view) {
        instance.onNavigation(view);
    }
    public static void handleRefresh(HotSearchActivity instance, SmartRefreshLayout layout) {
        instance.refresh(layout);
    }
}
