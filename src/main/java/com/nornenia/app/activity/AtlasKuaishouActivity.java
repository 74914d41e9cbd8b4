/*
 * Reuses the parent screen's layout, grid and parsing, then sets its own title and hint and
 * replaces the three listeners with its own classes. Those call back through the bridges here,
 * which forward to the parent's handleClick.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nornenia.app.base.BaseAdapter;

/**
 * Kuaishou picture-set extraction: the Douyin screen with its own title, hint and listeners; a tap
 * on a picture offers to save it (DispatchCallback kind 2).
 */
public class AtlasKuaishouActivity extends AtlasDouyinActivity {

	@Override
	public void initActivity(Bundle savedInstanceState) {
		// super runs first so the adapter exists before its item listener is replaced below.
		super.initActivity(savedInstanceState);
		binding.ctl.setTitle("快手图集提取");
		binding.textInputLayout.setHint("粘贴快手图集分享链接");
		binding.textInputLayout.setEndIconOnClickListener(new ToolsClickListener(0, this));
		binding.parse.setOnClickListener(new HomeMenuClickListener(0, this));
		((BaseAdapter) binding.rv.getAdapter()).setOnItemClickListener(new DispatchCallback(2, this));
	}

	public static void onToolsClick(AtlasKuaishouActivity activity, View view) {
		handleClick(activity, view);
	}

	public static void onViewClick(AtlasKuaishouActivity activity, View view) {
		handleClick(activity, view);
	}
}
