/*
 * Shows the video wallpaper categories: initActivity sets up the toolbar and sends the category
 * request at once, and VideoWallpaperCallback fills the grid when the reply arrives.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityVideoWallpaperOneBinding;

/**
 * Video wallpaper categories: a tap opens VideoWallpaperTwoActivity with the category's name and
 * id (WebCallback kind 6, through VideoWallpaperCallback).
 */
public class VideoWallpaperOneActivity extends BaseActivity<ActivityVideoWallpaperOneBinding> {

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("视频壁纸大全");
		binding.ctl.setSubtitle("多分类高清视频壁纸");
		binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(11, this));
		http.HttpRequestBuilder builder = new http.HttpRequestBuilder();
		builder.url = "http://service.videowp.adesk.com/v1/aibizhi/category";
		// The request is sent every time the screen is created, so each visit fetches the list
		// again.
		builder.build().enqueue(new VideoWallpaperCallback(this));
	}

	/**
	 * Static bridge that closes the screen.
	 */
	public static void onNavigationClick(VideoWallpaperOneActivity activity, View view) {
		activity.onBackPressed();
	}
}
