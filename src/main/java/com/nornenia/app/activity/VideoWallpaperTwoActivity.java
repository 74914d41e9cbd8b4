/*
 * Shows one video-wallpaper category as a paged list. initActivity fetches the first 30 entries
 * for the intent's category id, unwraps the response down to its "videowp" array and builds the
 * adapter from that list. Each later pull runs loadMoreListener, which moves skipCount forward by
 * 30, fetches the next page, appends it to listmap and tells the adapter about the new range.
 * Requests start only when DialogHelper reports no loading dialog, and skipCount is rolled back
 * when a page fails, so the next pull retries that page.
 */
package com.nornenia.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.core.view.inputmethod.ViewEventHandler;

import com.nornenia.app.adapter.WallpaperTwoAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityVideoWallpaperTwoBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import util.Callback;
import util.DialogHelper;
import http.HttpRequestBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import toast.ToastUtils;

public class VideoWallpaperTwoActivity extends BaseActivity<ActivityVideoWallpaperTwoBinding> {

	/**
	 * Reused for each parse step: it first holds the whole response, then its "res" object, and
	 * every request overwrites it.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Rows shown by the list. The first page replaces it, and every later page is appended to it.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	/**
	 * Offset sent as skip. It is 0 for the first page, then 30, 60 and so on, one step for each
	 * pull.
	 */
	private int skipCount = 0;
	private OnLoadMoreListener loadMoreListener;
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).transparentNavigationBar().statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33)).navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33)).init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(getIntent().getStringExtra("bt"));
		binding.ctl.setSubtitle("单击播放 长按可下载");
		binding.toolbar.setNavigationOnClickListener(new ActivityClickListener2(7, this));
		// Keeps up to 9999 off-screen item views cached instead of rebinding them when they scroll
		// back.
		binding.rv.setItemViewCacheSize(9999);
		if (! DialogHelper.isLoading()){
			HttpRequestBuilder requestBuilder = androidx.constraintlayout.core.LoadingRequests.newRequest(context);
			requestBuilder.url = "http://service.videowp.adesk.com/v1/aibizhi/category/" + getIntent().getStringExtra("id") + "?limit=30&skip=" + skipCount + "&adult=false&first=0&order=new";
			requestBuilder.build().enqueue(new Callback(1) {
				@Override
				@SuppressLint("SimpleDateFormat")
				public void onSuccess(Object o) {
					String result = (String) o;
					DialogHelper.loadingDialog.dismiss();
					try {
						// Each nested value is written back to JSON and parsed again, so it comes
						// out as the target map or list type rather than Gson's generic form.
						map = new Gson().fromJson(result, new HashMapTypeToken().getType());
						map = new Gson().fromJson(new Gson().toJson(map.get("res")), new MapTypeToken4().getType());
						listmap = new Gson().fromJson(new Gson().toJson(map.get("videowp")), new ArrayMapTypeToken().getType());
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						BaseAdapter adapter = new WallpaperTwoAdapter(listmap);
						adapter.setOnItemClickListener(new PictureNineCallback(3, VideoWallpaperTwoActivity.this));
						adapter.setOnLongItemClickListener(new ActivityAdapterCallbacks(4, VideoWallpaperTwoActivity.this));
						binding.rv.setAdapter(adapter);
					} catch (JsonParseException e) {
						e.printStackTrace();
						// With no first page there is no list to add to, so no pull loads more.
						binding.srl.setEnableLoadMore(false);
						ToastUtils.makeText(context, "加载失败", 0).show();
					}

				}

				@Override
				public void onFailure(Exception error) {
					DialogHelper.loadingDialog.dismiss();
					binding.srl.setEnableLoadMore(false);
				}
			});
		}
		// Loads the next page of 30 items and appends it to the list
		binding.srl.setOnLoadMoreListener(new ViewEventHandler(0, this));
		// Assigned after the refresh layout's listener is installed. attachListener reads this
		// field only when it is called, so any call after initActivity returns finds this lambda.
		loadMoreListener = refreshLayout -> {
			if (! DialogHelper.isLoading()){
				// Advanced before the request so that the URL asks for the next page. Both failure
				// paths subtract it again.
				skipCount += 30;
				HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
				requestBuilder.url = "http://service.videowp.adesk.com/v1/aibizhi/category/" + getIntent().getStringExtra("id") + "?limit=30&skip=" + skipCount + "&adult=false&first=0&order=new";
				requestBuilder.build().enqueue(new Callback(1) {
					@Override
					public void onSuccess(Object o) {
						String result = (String) o;
						// The footer is finished as a success as soon as a body arrives, before
						// parsing starts.
						binding.srl.finishLoadMore(true);
						try {
							map = new Gson().fromJson(result, new LoadMoreMapTypeToken().getType());
							map = new Gson().fromJson(new Gson().toJson(map.get("res")), new LoadMoreResTypeToken().getType());
							listmap1 = new Gson().fromJson(new Gson().toJson(map.get("videowp")), new ArrayListMapTypeTokenB().getType());
							listmap.addAll(listmap1);
							TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
							// Example: 30 rows are shown and a 30-row page is appended, giving
							// size 60, so the range starts at 60 - 30 = 30 and covers 30 items.
							Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
						} catch (JsonParseException e) {
							e.printStackTrace();
							// The next pull asks for this page again.
							skipCount -= 30;
						}

					}

					@Override
					public void onFailure(Exception error) {
						binding.srl.finishLoadMore(false);
						// Example: the first pull raised skipCount to 30. Failing puts it back to
						// 0, so the next pull asks for skip=30 again.
						skipCount -= 30;
					}
				});
			}
		};
	}

	public static void handleClick(VideoWallpaperTwoActivity activity, View view) {
		activity.onBackPressed();
	}

	public static void attachListener(VideoWallpaperTwoActivity activity, RefreshLayout layout) {
		activity.loadMoreListener.onLoadMore(layout);
	}
}
