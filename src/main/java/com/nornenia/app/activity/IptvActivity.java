/*
 * Lists IPTV channels from a fixed JSON endpoint and plays the tapped one live. The adapter and
 * ListReply share one list, listmap, so the reply fills it in place and only has to tell the
 * adapter to redraw. ListReply is static and holds just what it is given, which lets
 * LiveListActivity reuse it with another key.
 */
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

import http.HttpRequestBuilder;
import com.google.gson.Gson;
import util.Callback;

/**
 * IPTV channels (name, url): a tap plays the channel live in LivePlayActivity.
 */
public class IptvActivity extends BaseActivity<ActivityIptvBinding> {

	/**
	 * Must stay this one instance, because the adapter and ListReply both hold it and a
	 * replacement list would never reach the adapter.
	 */
	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("IPTV电视直播");
		binding.toolbar.setNavigationOnClickListener(new ActivityClickListener4(5, this));
		BaseAdapter adapter = new IptvAdapter(listmap);
		adapter.setOnItemClickListener((view, position, item) -> play((HashMap) item));
		binding.rv.setAdapter(adapter);
		HttpRequestBuilder builder = new HttpRequestBuilder();
		builder.url = "https://data.example/iptv/channels";
		builder.build().enqueue(new ListReply(listmap, adapter, "list"));
	}

	/** A list reply: the rows under key are shown in the adapter. */
	static final class ListReply extends Callback {
		private final ArrayList<HashMap<String, Object>> listmap;
		private final BaseAdapter adapter;
		private final String key;

		ListReply(ArrayList<HashMap<String, Object>> listmap, BaseAdapter adapter, String key) {
			super(1);
			this.listmap = listmap;
			this.adapter = adapter;
			this.key = key;
		}

		@Override
		public void onSuccess(Object o) {
			try {
				Gson parser = new Gson();
				HashMap<String, Object> map = parser.fromJson((String) o, new HashMapTypeToken3().getType());
				// The value under key is written back to JSON and read again as a list of maps, so
				// rows get the declared element type. A reply without key yields null here, addAll
				// throws, and the catch leaves the list empty.
				listmap.addAll(parser.fromJson(parser.toJson(map.get(key)), new ArrayListMapTypeToken().getType()));
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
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
