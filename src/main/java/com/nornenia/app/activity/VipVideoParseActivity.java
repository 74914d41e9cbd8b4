/*
 * Opens a typed video page through a chosen parse interface. initActivity loads the interface list
 * into apis, the api button lists them in a dialog, and onApiSelected keeps the pick in api and
 * shows it. onParseButtonClick trims the input and passes it to parse, which records the address
 * at the top of the history list. parse then starts BrowserActivity with api plus the address
 * under "网址". A history row only puts its address back in the input.
 */
package com.nornenia.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.core.state.TaggedCallbackDispatcher;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.adapter.HistoryAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityVipVideoParseBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * VIP video parse: the typed video-page address is opened behind the chosen parse interface in
 * BrowserActivity; each parse is kept in a history list whose rows parse again.
 */
public class VipVideoParseActivity extends BaseActivity<ActivityVipVideoParseBinding> {

	// The parse interfaces come from the list API; without one the address opens as it is.
	private final ArrayList<String> apis = new ArrayList<>();
	private String api = "";
	/**
	 * Newest entries come first; the list is held in this activity and shown by the adapter built
	 * over it.
	 */
	private final ArrayList<HashMap<String, Object>> history = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("VIP视频解析");
		binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(12, this));
		binding.textInputLayout.setEndIconOnClickListener(new EndIconListener(11, this));
		// The dialog's items are copied from apis at tap time, so the dialog is empty until the
		// list reply has arrived.
		binding.api.setOnClickListener(view -> new MaterialAlertDialogBuilder(context).setTitle("选择接口")
				.setItems(apis.toArray(new String[0]), new PermissionDialogListener(this, 0)).show());
		BaseAdapter adapter = new HistoryAdapter(history);
		adapter.setOnItemClickListener(new TaggedCallbackDispatcher(7, this));
		binding.rv.setAdapter(adapter);
		new ListCallback(context) {
			@Override
			void onRows(ArrayList<HashMap<String, Object>> rows) {
				for (HashMap<String, Object> row : rows) {
					// Only each row's "url" is kept; String.valueOf turns a missing one into the
					// text "null".
					apis.add(String.valueOf(row.get("url")));
				}
			}
		}.get("https://data.example/web/vip");
	}

	private void parse(String url) {
		if (TextUtils.isEmpty(url)) {
			binding.textInputLayout.setError("输入不能为空");
			return;
		}
		binding.textInputLayout.setErrorEnabled(false);
		HashMap<String, Object> map = new HashMap<>();
		map.put("name", url);
		// The time has minute precision on a 24-hour clock, so a parse at 9:05 in the evening is
		// stored with 21:05 after the date.
		map.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		map.put("img", "");
		history.add(0, map);
		binding.rv.getAdapter().notifyDataSetChanged();
		startActivity(new Intent(context, BrowserActivity.class).putExtra("网址", api + url));
	}

	public static void onNavigationClick(VipVideoParseActivity activity, View view) {
		activity.onBackPressed();
	}

	public static void onParseButtonClick(VipVideoParseActivity activity, View view) {
		activity.parse(String.valueOf(activity.binding.textInputEditText.getText()).trim());
	}

	public static void onHistoryItemClick(VipVideoParseActivity activity, View view, HashMap map, int position) {
		activity.binding.textInputEditText.setText(String.valueOf(map.get("name")));
	}

	public static void onApiSelected(VipVideoParseActivity activity, DialogInterface dialog, int which) {
		// which indexes apis in the same order the dialog items were built from.
		activity.api = activity.apis.get(which);
		activity.binding.api.setText(activity.api);
	}
}
