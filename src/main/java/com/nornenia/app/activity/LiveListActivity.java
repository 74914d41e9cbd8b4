/*
 * Lists the anchors of one live platform under the "title" extra. It repeats IptvActivity's setup
 * with another endpoint: the adapter and the reused IptvActivity.ListReply share listmap, and the
 * reply fills it from the "zhubo" array.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.inputmethod.ViewEventHandler;

import com.nornenia.app.adapter.LiveListAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityLiveListBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Anchors of one live platform (title, img, address): a tap plays the stream in LivePlayActivity
 * (ViewEventHandler kind 1, which keeps the members-only switch of the config).
 */
public class LiveListActivity extends BaseActivity<ActivityLiveListBinding> {

	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(getIntent().getStringExtra("title"));
		binding.toolbar.setNavigationOnClickListener(new ActivityClickListener2(2, this));
		BaseAdapter adapter = new LiveListAdapter(listmap);
		adapter.setOnItemClickListener(new ViewEventHandler(1, this));
		binding.rv.setAdapter(adapter);
		http.HttpRequestBuilder builder = new http.HttpRequestBuilder();
		builder.url = "https://data.example/live/anchors";
		// ListReply appends to listmap and refreshes the adapter; a bad reply leaves the list
		// empty.
		builder.build().enqueue(new IptvActivity.ListReply(listmap, adapter, "zhubo"));
	}

	/**
	 * Only backs out; the view is ignored.
	 */
	public static void handleClick(LiveListActivity activity, View view) {
		activity.onBackPressed();
	}
}
