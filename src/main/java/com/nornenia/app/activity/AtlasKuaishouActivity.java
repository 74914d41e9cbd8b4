package com.nornenia.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornenia.app.R;
import com.nornenia.app.adapter.WallpaperTwoAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityAtlasKuaishouBinding;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.u62bu64au63au647_2;

/**
 * Kuaishou picture-set extraction: the pictures ("img") of a shared set in a grid; a tap offers to
 * save one (DispatchCallback kind 2).
 */
public class AtlasKuaishouActivity extends BaseActivity<ActivityAtlasKuaishouBinding> {

	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("快手图集提取");
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		binding.textInputLayout.setEndIconOnClickListener(new ToolsClickListener(0, this));
		binding.parse.setOnClickListener(new HomeMenuClickListener(0, this));
		BaseAdapter adapter = new WallpaperTwoAdapter(listmap);
		adapter.setOnItemClickListener(new DispatchCallback(2, this));
		binding.rv.setAdapter(adapter);
	}

	private void onClick(View view) {
		if (view.getId() != R.id.parse) {
			binding.textInputEditText.setText("");
			return;
		}
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			binding.textInputLayout.setError("输入不能为空");
			return;
		}
		binding.textInputLayout.setErrorEnabled(false);
		String url = u62bu64au63au647_2.ﻭﻍﺫﻉ(binding.textInputEditText.getText().toString());
		new ListCallback(context) {
			@Override
			void onRows(ArrayList<HashMap<String, Object>> rows) {
				listmap.clear();
				listmap.addAll(rows);
				binding.rv.getAdapter().notifyDataSetChanged();
			}
		}.get("https://data.example/web/atlas?url=" + Uri.encode(url));
	}

	public static void onToolsClick(AtlasKuaishouActivity activity, View view) {
		activity.onClick(view);
	}

	public static void onViewClick(AtlasKuaishouActivity activity, View view) {
		activity.onClick(view);
	}
}
