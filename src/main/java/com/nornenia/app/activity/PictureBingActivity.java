/*
 * Shows a two-column grid of pictures fetched from a web list and lets the user pull to reload it.
 * initActivity wires the toolbar, grid, adapter and refresh layout, then calls load once. load
 * sends the request, and the shared PictureBingCallback fills listmap when the reply arrives. The
 * adapter and the callback both hold the same listmap, so the list must only be changed through
 * that instance.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nornenia.app.adapter.PictureBingAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureBingBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import client.HttpClientFactory;
import http.HttpRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bing daily pictures in a two-column grid of "title"/"url" items; a tap opens the picture in
 * PhotoViewActivity. The list comes from the placeholder address data.example/bing.
 */
public class PictureBingActivity extends BaseActivity<ActivityPictureBingBinding> {
    /**
     * Shared with the adapter, which was built over this same list, and with PictureBingCallback,
     * which clears and refills it. Package-private so the callback can reach it.
     */
    final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final PictureBingCallback callback = new PictureBingCallback(this);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("Bing每日一图");
        binding.ctl.setSubtitle("下拉刷新，点击查看大图");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener3(9, this));
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        PictureBingAdapter adapter = new PictureBingAdapter(listmap);
        adapter.setOnItemClickListener(new WebCallback(3, callback));
        // The adapter is attached before load runs, so the callback's getAdapter() call never
        // finds the grid without an adapter.
        binding.rv.setAdapter(adapter);
        binding.srl.setOnRefreshListener(new ViewCallback(0, this));
        load();
    }

    /**
     * Each call enqueues a fresh request that reports to the one callback instance, so a
     * pull-to-refresh reuses the same result handling as the first load.
     */
    private void load() {
        HttpRequestBuilder request = HttpClientFactory.newBuilder();
        request.setUrl("https://data.example/bing?idx=0&n=8");
        request.build().enqueue(callback);
    }

    public static void handleClick(PictureBingActivity instance, View view) {
        instance.onBackPressed();
    }

    /**
     * Static entry point for the refresh listener: a pull simply repeats load.
     */
    public static void handleRefresh(PictureBingActivity instance, SmartRefreshLayout layout) {
        instance.load();
    }
}
