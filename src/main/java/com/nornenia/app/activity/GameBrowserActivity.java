/*
 * Loads the single address from the launching intent into the web view, and makes back walk the
 * view's history first, so the screen closes only when there is no earlier page.
 */
package com.nornenia.app.activity;

import android.os.Bundle;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityGameBrowserBinding;

/**
 * Full-screen browser for the game and film sites: loads the "网址" extra; back steps back
 * through the page history before closing.
 */
public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {

	@Override
	public void initActivity(Bundle savedInstanceState) {
		binding.webView.loadUrl(getIntent().getStringExtra("网址"));
	}

	@Override
	public void onBackPressed() {
		if (binding.webView.canGoBack()) {
			binding.webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
