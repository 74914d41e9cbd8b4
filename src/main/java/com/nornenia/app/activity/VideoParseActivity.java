/*
 * Turns a typed or pasted share text into a list of playable videos: the parse button checks the
 * input and calls refresh, which requests the parse service and fills listmap, and pull-to-refresh
 * on srl repeats the same request. The adapter is built once over listmap, so every reply clears
 * and refills that list and then notifies. A tapped row starts PlayerActivity with its "url" and
 * "name" as a non-live video. The static handleClick and onRefresh let outside listener objects
 * reach the private methods.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.inputmethod.ViewEventHandler;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nornenia.app.adapter.IptvAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityVideoParseBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.ShareLinks;

/**
 * Video parse with a refreshable result list.
 */
public class VideoParseActivity extends BaseActivity<ActivityVideoParseBinding> {

	/**
	 * This screen owns the list and the adapter shares it; the list is never replaced, only
	 * cleared and refilled.
	 */
	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("视频解析");
		binding.toolbar.setNavigationOnClickListener(new ActivityClickListener2(6, this));
		binding.parse.setOnClickListener(new ViewClickListener(14, this));
		binding.srl.setOnRefreshListener(new ViewEventHandler(0, this));
		BaseAdapter adapter = new IptvAdapter(listmap);
		// A row plays its video
		adapter.setOnItemClickListener((view, position, item) -> startActivity(new Intent(context, PlayerActivity.class)
				.putExtra("url", String.valueOf(((HashMap) item).get("url"))).putExtra("title", String.valueOf(((HashMap) item).get("name")))
				.putExtra("islive", false)));
		binding.rv.setAdapter(adapter);
	}

	/**
	 * Any view other than the parse button, such as the toolbar's navigation, closes the screen.
	 */
	private void onClick(View view) {
		if (view != binding.parse) {
			onBackPressed();
			return;
		}
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			binding.textInputLayout.setError("输入不能为空");
			return;
		}
		binding.textInputLayout.setErrorEnabled(false);
		refresh(binding.srl);
	}

	private void refresh(SmartRefreshLayout layout) {
		String url = ShareLinks.extractLink(String.valueOf(binding.textInputEditText.getText()));
		new ListCallback(context) {
			@Override
			void onRows(ArrayList<HashMap<String, Object>> rows) {
				// Clearing first makes each parse replace the earlier results instead of adding to
				// them.
				listmap.clear();
				listmap.addAll(rows);
				binding.rv.getAdapter().notifyDataSetChanged();
				layout.finishRefresh();
			}

			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);
				// After the base class has handled the error, this stops the refresh indicator as
				// failed.
				layout.finishRefresh(false);
			}
		}.get("https://data.example/web/videoparse?url=" + Uri.encode(url));
	}

	public static void handleClick(VideoParseActivity activity, View view) {
		activity.onClick(view);
	}

	public static void onRefresh(VideoParseActivity activity, SmartRefreshLayout layout) {
		activity.refresh(layout);
	}
}
