/*
 * The user pastes share text; the parse button pulls the link out and queries the extraction
 * service, and the returned picture rows replace listmap, which the grid adapter shows. The
 * field's end icon and the parse button both reach onClick through their listener classes and
 * handleClick, and onClick tells them apart by view id.
 */
package com.nornenia.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornenia.app.R;
import com.nornenia.app.adapter.WallpaperTwoAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityAtlasDouyinBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.ShareLinks;

/**
 * Douyin picture-set extraction: the pictures ("img") of a shared set in a grid; a tap offers to
 * save one (CallbackDispatcher kind 2).
 */
public class AtlasDouyinActivity extends BaseActivity<ActivityAtlasDouyinBinding> {

	/**
	 * Shared with the adapter by reference and refilled in place, so the adapter needs only a
	 * change notification.
	 */
	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("抖音图集提取");
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		binding.textInputLayout.setEndIconOnClickListener(new ToolClickListener(0, this));
		binding.parse.setOnClickListener(new ButtonClickListener(1, this));
		BaseAdapter adapter = new WallpaperTwoAdapter(listmap);
		adapter.setOnItemClickListener(new CallbackDispatcher(2, this));
		binding.rv.setAdapter(adapter);
	}

	private void onClick(View view) {
		// Any view other than the parse button is the end icon, which clears the field and stops.
		if (view.getId() != R.id.parse) {
			binding.textInputEditText.setText("");
			return;
		}
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			binding.textInputLayout.setError("输入不能为空");
			return;
		}
		binding.textInputLayout.setErrorEnabled(false);
		// ShareLinks pulls the link out of the pasted share text, and Uri.encode then
		// percent-encodes it for use as a query value.
		String url = ShareLinks.extractLink(binding.textInputEditText.getText().toString());
		new ListCallback(context) {
			@Override
			void onRows(ArrayList<HashMap<String, Object>> rows) {
				// Each successful parse replaces the previous set rather than adding to it.
				listmap.clear();
				listmap.addAll(rows);
				binding.rv.getAdapter().notifyDataSetChanged();
			}
		}.get("https://data.example/web/atlas?url=" + Uri.encode(url));
	}

	public static void handleClick(AtlasDouyinActivity activity, View view) {
		activity.onClick(view);
	}
}
