/*
 * Shows a web page whose downloads go to the dialog of DownloadStartListener instead of the
 * WebView. Back, from the toolbar or the key, first steps back through the page history and closes
 * the screen only when none is left.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityBrowserXbBinding;

/**
 * Deals browser: loads the "网址" extra; a download the page starts opens the download dialog of
 * DownloadStartListener (download with DownloadManager, or copy the link).
 */
public class BrowserXbActivity extends BaseActivity<ActivityBrowserXbBinding> {

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("线报");
		binding.toolbar.setNavigationOnClickListener(new ActivityClickListener4(2, this));
		binding.webView.setDownloadListener(new DownloadStartListener(1, this));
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

	private void onNavigationClick(View view) {
		onBackPressed();
	}

	public static void onActionClick(BrowserXbActivity activity, View view) {
		activity.onNavigationClick(view);
	}
}
