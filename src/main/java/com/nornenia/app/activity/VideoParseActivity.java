package com.nornenia.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.inputmethod.ViewEventHandler;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityVideoParseBinding;

/**
 * Video parse with a refreshable result list.
 */
public class VideoParseActivity extends BaseActivity<ActivityVideoParseBinding> {

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("视频解析");
		binding.toolbar.setNavigationOnClickListener(new ActivityClickListener2(6, this));
		binding.parse.setOnClickListener(new ViewClickListener(14, this));
		binding.srl.setOnRefreshListener(new ViewEventHandler(0, this));
	}

	private void onClick(View view) {
		if (view != binding.parse) {
			onBackPressed();
			return;
		}
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			binding.textInputLayout.setError("输入不能为空");
			return;
		}
		binding.textInputLayout.setErrorEnabled(false);
		binding.srl.autoRefresh();
	}

	private void refresh(SmartRefreshLayout layout) {
		// The parse request is not part of the code yet.
		layout.finishRefresh();
	}

	public static void handleClick(VideoParseActivity activity, View view) {
		activity.onClick(view);
	}

	public static void onRefresh(VideoParseActivity activity, SmartRefreshLayout layout) {
		activity.refresh(layout);
	}
}
