/*
 * Pulls a link out of pasted share text, sends it to a parse API, and shows the reply's title and
 * address under the input. The request callback builds a ResultRunnable, which calls back into
 * showResult with the link and the raw reply.
 */
package com.nornenia.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityShortVideoBinding;

import java.util.HashMap;

import http.HttpRequestBuilder;
import com.google.gson.Gson;
import util.ShareLinks;

/**
 * Short-video watermark removal through a parse API: the reply to the shared link
 * (ShortVideoCallback → ResultRunnable) is shown under the input.
 */
public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("短视频去水印");
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		binding.textInputLayout.setEndIconOnClickListener(new ActivityClickListener5(12, this));
		binding.parse.setOnClickListener(new ButtonClickListener(12, this));
	}

	private void onClick(View view) {
		// Every view except the parse button clears the input field instead of parsing.
		if (view.getId() != R.id.parse) {
			binding.textInputEditText.setText("");
			return;
		}
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			binding.textInputLayout.setError("输入不能为空");
			return;
		}
		binding.textInputLayout.setErrorEnabled(false);
		// Only the extracted link, not the whole share text, is sent to the API and later passed
		// to showResult.
		String url = ShareLinks.extractLink(binding.textInputEditText.getText().toString());
		HttpRequestBuilder builder = new HttpRequestBuilder();
		// Uri.encode escapes the link so that its own ? and & characters stay inside the single
		// url parameter.
		builder.url = "https://data.example/web/shortvideo?url=" + Uri.encode(url);
		builder.build().enqueue(new ShortVideoCallback(this, url));
	}

	void showResult(String url, String result) {
		HashMap<String, Object> map = new Gson().fromJson(result, new HashMapTypeTokenB().getType());
		// Absent keys print as "null", because string concatenation converts both values.
		binding.text.setText(map.get("title") + "\n" + map.get("url"));
	}

	public static void handleClick(ShortVideoActivity activity, View view) {
		activity.onClick(view);
	}
}
