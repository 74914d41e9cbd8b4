/*
 * Shows the wallpaper category list. initActivity fetches the category listing once, unwraps its
 * "res" object down to the "category" array and hands that list to a new adapter. Loading starts
 * only when DialogHelper reports no loading dialog, and both callbacks dismiss
 * DialogHelper.loadingDialog. The options menu opens WallpaperSearchActivity, and the navigation
 * button goes back through handleClick.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.nornenia.app.R;
import com.nornenia.app.adapter.WallpaperOneAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityWallpaperOneBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import util.Callback;
import util.DialogHelper;
import http.HttpRequestBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).transparentNavigationBar().statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33)).navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33)).init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("壁纸大全");
		binding.ctl.setSubtitle("多分类高清手机壁纸");
		binding.toolbar.setNavigationOnClickListener(new ViewClickListener(15, this));
		// Caches up to 999 off-screen item views rather than rebinding them.
		binding.rv.setItemViewCacheSize(999);
		if (! DialogHelper.isLoading()){
			HttpRequestBuilder requestBuilder = androidx.constraintlayout.core.LoadingRequests.newRequest(context);
			requestBuilder.url = "http://service.picasso.adesk.com/v1/vertical/category";
			requestBuilder.build().enqueue(new Callback(1) {
				@Override
				public void onSuccess(Object o) {
					String result = (String) o;
					DialogHelper.loadingDialog.dismiss();
					try {
						// Same two-level unwrap as in VideoWallpaperTwoActivity: the body, then
						// "res", then "category", each written back to JSON so Gson returns the
						// target type.
						map = new Gson().fromJson(result, new CategoryMapTypeToken().getType());
						map = new Gson().fromJson(new Gson().toJson(map.get("res")), new HashMapTypeToken6().getType());
						listmap = new Gson().fromJson(new Gson().toJson(map.get("category")), new ArrayListTypeToken().getType());
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						BaseAdapter adapter = new WallpaperOneAdapter(listmap);
						adapter.setOnItemClickListener(new ActivityAdapterCallbacks(5, WallpaperOneActivity.this));
						binding.rv.setAdapter(adapter);
					} catch (JsonParseException e) {
						// A parse failure leaves the list without an adapter, so it shows nothing.
						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(Exception error) {
					// No adapter is set on failure either, and no retry is made.
					DialogHelper.loadingDialog.dismiss();
				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.pic, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is matched by its title text, so the menu's search item must be titled exactly
		// "搜索".
		if (((String)item.getTitle()).equals("搜索")){
			startActivity(new Intent(context, WallpaperSearchActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}

	private void onNavigation(View view) {
		onBackPressed();
	}

	public static void handleClick(WallpaperOneActivity instance, View view) {
		instance.onNavigation(view);
	}

}
