/*
 * Shows the source of a web page. The end icon calls loadSource, which checks the typed address
 * and loads it in the web view. The view's html callback then puts the markup into text, and the
 * copy button puts that text on the clipboard.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityWebCodeBinding;

import toast.ToastUtils;

/**
 * Page-source viewer: loads the typed address in a KWebView, whose finished page sends its markup
 * back through java_obj.getSource; the source is shown and can be copied.
 */
public class WebCodeActivity extends BaseActivity<ActivityWebCodeBinding> {

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("网页获源");
		binding.ctl.setSubtitle("获取网页源代码");
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		binding.textInputLayout.setEndIconOnClickListener(new ActivityClickListener2(9, this));
		binding.copy.setOnClickListener(new ActivityClickListener4(16, this));
		binding.webView.setHtmlCallback(html -> {
			binding.text.setText(html);
			return true;
		});
	}

	private void loadSource(View view) {
		// Trimming first means that spaces alone fail the empty check and that surrounding spaces
		// never reach the address.
		String url = String.valueOf(binding.textInputEditText.getText()).trim();
		if (TextUtils.isEmpty(url)) {
			binding.textInputLayout.setError("输入不能为空");
			return;
		}
		binding.textInputLayout.setErrorEnabled(false);
		binding.webView.loadUrl(url.startsWith("http") ? url : "http://" + url);
	}

	private void copySource(View view) {
		((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", binding.text.getText()));
		ToastUtils.makeText(context, "复制成功").show();
	}

	public static void handleClick(WebCodeActivity activity, View view) {
		activity.loadSource(view);
	}

	public static void onActionClick(WebCodeActivity activity, View view) {
		activity.copySource(view);
	}
}
