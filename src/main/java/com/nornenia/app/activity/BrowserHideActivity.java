/*
 * Shows a web page whose downloads are handed to another app rather than fetched here. When the
 * page starts a download, a dialog shows the link. Its 打开 button dismisses the dialog and fires an
 * ACTION_VIEW intent for that link, and 取消 just closes it. Back, from the toolbar or the key,
 * first walks back through the page history.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityBrowserHideBinding;

/**
 * Browser for the resource site: loads the "网址" extra and offers each download link to an
 * outside app.
 */
public class BrowserHideActivity extends BaseActivity<ActivityBrowserHideBinding> {

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("资源");
		binding.toolbar.setNavigationOnClickListener(new ActivityClickListener3(2, this));
		binding.webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
			AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle("下载").setMessage(url)
					.setPositiveButton("打开", null).setNegativeButton("取消", null).create();
			dialog.show();
			// The listener is attached after show() because AlertDialog creates its buttons only
			// then. A listener set this way also stops the dialog from closing by itself, which is
			// why openLink dismisses it.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogActionListener(this, dialog, url, 0));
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

	private void openLink(AlertDialog dialog, String url) {
		dialog.dismiss();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void handleClick(BrowserHideActivity activity, View view) {
		activity.onNavigationClick(view);
	}

	public static void onDialogConfirm(BrowserHideActivity activity, AlertDialog dialog, String url, View view) {
		activity.openLink(dialog, url);
	}
}
