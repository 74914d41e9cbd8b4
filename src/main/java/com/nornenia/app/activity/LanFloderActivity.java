/*
 * Opens a Lanzou folder listing: the "url" extra is requested behind the loading dialog, and
 * LanListCallback receives the reply along with this activity. The title falls back to 文件夹 when no
 * name was passed, and the navigation button only goes back.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityLanFolderBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;
import util.DialogHelper;

/**
 * A Lanzou folder: lists the folder at the "url" extra (LanListCallback fills the rows) under the
 * folder's "name".
 */
public class LanFloderActivity extends BaseActivity<ActivityLanFolderBinding> {
    public HashMap<String, Object> map = new HashMap<>();
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        // The search screen opens folders without a "name".
        String name = getIntent().getStringExtra("name");
        binding.ctl.setTitle(name == null ? "文件夹" : name);
        binding.toolbar.setNavigationOnClickListener(new HomeMenuClickListener(3, this));
        // Shown before the request is queued, so it covers the whole wait.
        DialogHelper.showLoading(context);
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.url = getIntent().getStringExtra("url");
        requestBuilder.build().enqueue(new LanListCallback(this));
    }

    /**
     * Any click routed here just goes back; the view is not checked.
     */
    private void onNavigationClick(View v) {
        onBackPressed();
    }

    public static void onViewClick(LanFloderActivity activity, View v) {
        activity.onNavigationClick(v);
    }
}
