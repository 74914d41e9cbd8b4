/*
 * Shows a web page inside the app with a load progress bar and the page's own title in the
 * toolbar. The toolbar arrow and the system back key both end in onBackPressed, so each first
 * steps back through the WebView history and closes the screen only when there is no earlier page
 * left.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityBrowserBinding;

/**
 * In-app browser for the web tools: loads the "网址" extra, shows the page title and the load
 * progress; back steps back through the page history before closing.
 */
public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.toolbar.setNavigationOnClickListener(new ButtonClickListener(2, this));
		binding.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				binding.progress.setProgress(newProgress);
				// The bar hides only once loading reaches 100 and shows again as soon as a new
				// page starts loading.
				binding.progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				binding.ctl.setTitle(title);
			}
		});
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

	public static void handleClick(BrowserActivity activity, View view) {
		activity.onNavigationClick(view);
	}
}
