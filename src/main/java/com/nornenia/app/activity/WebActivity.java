/*
 * Lists websites from the sites API: the rows are added to listmap once and the adapter over that
 * list is notified. A tap is handed to WebCallback kind 1, while onItemClick and onNavigationClick
 * are static bridges into the private methods.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nornenia.app.adapter.WebAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityWebBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Website directory: one row per site ("名称"); a tap opens the site's "网址" in BrowserActivity.
 */
public class WebActivity extends BaseActivity<ActivityWebBinding> {

	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("网站大全");
		binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(13, this));
		WebAdapter adapter = new WebAdapter(listmap);
		adapter.setOnItemClickListener(new WebCallback(1, this));
		binding.rv.setAdapter(adapter);
		new ListCallback(context) {
			@Override
			void onRows(ArrayList<HashMap<String, Object>> rows) {
				// Rows are added without clearing, since the request runs only once, in
				// initActivity.
				listmap.addAll(rows);
				adapter.notifyDataSetChanged();
			}
		}.get("https://data.example/web/sites");
	}

	private void openSite(HashMap<String, Object> map) {
		// A row without "网址" opens the text "null", since String.valueOf is used.
		startActivity(new Intent(context, BrowserActivity.class).putExtra("网址", String.valueOf(map.get("网址"))));
	}

	public static void onNavigationClick(WebActivity activity, View view) {
		activity.onBackPressed();
	}

	public static void onItemClick(WebActivity activity, View view, HashMap<String, Object> map, int position) {
		activity.openSite(map);
	}
}
