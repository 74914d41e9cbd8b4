package com.nornenia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nornenia.app.adapter.IptvAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityIptvBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * IPTV channels (name, url): a tap plays the channel live in LivePlayActivity.
 */
public class IptvActivity extends BaseActivity<ActivityIptvBinding> {

	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("IPTV电视直播");
		binding.toolbar.setNavigationOnClickListener(new ActivityClickListener4(5, this));
		BaseAdapter adapter = new IptvAdapter(listmap);
		adapter.setOnItemClickListener((view, position, item) -> play((HashMap) item));
		binding.rv.setAdapter(adapter);
		// The channel list is not part of the code yet.
	}

	private void play(HashMap map) {
		Intent intent = new Intent(context, LivePlayActivity.class);
		intent.putExtra("url", String.valueOf(map.get("url")));
		intent.putExtra("title", String.valueOf(map.get("name")));
		intent.putExtra("islive", true);
		startActivity(intent);
	}

	public static void onActionClick(IptvActivity activity, View view) {
		activity.onBackPressed();
	}
}
