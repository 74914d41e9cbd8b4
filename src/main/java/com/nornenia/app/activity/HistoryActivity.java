/*
 * Lists today's historical events with pull-to-refresh. The refresh listener calls load, load
 * sends the request, and one_itemClickListener parses the reply into listmap, installs a new
 * adapter and ends the refresh. A refresh starts automatically when the screen opens, and each
 * pull replaces listmap.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nornenia.app.adapter.HistoryAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityHistoryBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;
import com.google.gson.Gson;
import util.Callback;

/**
 * This day in history: events of today (rows "img", "time", "name", "gk"); a tap shows the
 * summary.
 */
public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {
    /**
     * Public so that the callback can replace it; holds the rows of the last successful reply.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("历史上的今天");
        binding.ctl.setSubtitle("点击查看事件概况");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener5(3, this));
        binding.srl.setOnRefreshListener(layout -> load());
        // autoRefresh fires the listener above, so the first load takes the same path as a manual
        // pull.
        binding.srl.autoRefresh();
    }

    private void load() {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = "https://data.example/history/today";
        builder.build().enqueue(new one_itemClickListener(this));
    }

    private void onNavigation(View view) {
        onBackPressed();
    }

    /** Reply of today's events ("list"); its rows show their summary through DispatchCallback. */
    public static final class one_itemClickListener extends Callback {
        public final HistoryActivity outer;

        public one_itemClickListener(HistoryActivity activity) {
            super(1);
            this.outer = activity;
        }

        @Override
        public void onSuccess(Object o) {
            try {
                Gson parser = new Gson();
                HashMap<String, Object> map = parser.fromJson((String) o, new HashMapTypeTokenB().getType());
                // The "list" value is turned back into JSON and parsed again into typed rows.
                outer.listmap = parser.fromJson(parser.toJson(map.get("list")), new ListMapTypeTokenD().getType());
                HistoryAdapter adapter = new HistoryAdapter(outer.listmap);
                adapter.setOnItemClickListener(new DispatchCallback(3, this));
                outer.binding.rv.setAdapter(adapter);
                // The refresh ends only after the adapter is set, so the spinner stays until the
                // rows appear.
                outer.binding.srl.finishRefresh();
            } catch (Exception e) {
                e.printStackTrace();
                // A parse error ends the refresh as failed, the same as a network failure.
                onFailure(e);
            }
        }

        @Override
        public void onFailure(Exception e) {
            // false marks the refresh as unsuccessful; the old rows stay.
            outer.binding.srl.finishRefresh(false);
        }
    }

    public static void handleClick(HistoryActivity instance, View view) {
        instance.onNavigation(view);
    }
}
