/*
 * Lets the user choose a membership plan and a payment channel, then opens the payment page in
 * BrowserActivity. On start it fetches the three plan prices and writes them into the card labels.
 * The cards and the toggle group only change the value and type fields. When the button is
 * pressed, pay reads both fields together with the stored email and token. The static methods
 * receive listener events and forward each one to a private instance method.
 */
package com.nornenia.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityVipBinding;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import config.ApiConfig;
import util.Callback;
import util.DialogHelper;
import http.HttpRequestBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

public class VipActivity extends BaseActivity<ActivityVipBinding> {

	/**
	 * Plan key sent as value. Its three possible strings are the same keys used to read the price
	 * response. It starts as "one".
	 */
	private String value = "one";
	/**
	 * Payment channel sent as type. It stays alipay until the toggle group checks another button.
	 */
	private String type = "alipay";
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).transparentNavigationBar().statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33)).navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33)).init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle("开通会员");
		binding.ctl.setSubtitle("购买后重启软件生效");
		binding.toolbar.setNavigationOnClickListener(new ToolsClickListener(13, this));
		if (! DialogHelper.isLoading()){
			try {
				HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
				// getUrl declares UnsupportedEncodingException, which is rethrown here as an
				// unchecked exception rather than handled.
				requestBuilder.url = ApiConfig.getUrl("2787bdd7ccc69b3705aee68b5fa919b6f4588e68af").concat("pay/index.php?type=get");
				requestBuilder.build().enqueue(new Callback(1) {
					@Override
					@SuppressLint("SetTextI18n")
					public void onSuccess(Object o) {
						String result = (String) o;
						try {
							HashMap<String,Object> m = new Gson().fromJson(result, new DownloadMapTypeToken().getType());
							// A key missing from the response shows as "¥ null", because string
							// concatenation turns null into that text.
							binding.oneText.setText("¥ " + m.get("one"));
							binding.twoText.setText("¥ " + m.get("two"));
							binding.threeText.setText("¥ " + m.get("three"));
						} catch (JsonParseException e) {
							e.printStackTrace();
						}

					}

					// On failure the labels keep the text the layout gives them.
					@Override
					public void onFailure(Exception error) {

					}
				});
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}
		binding.toggle.addOnButtonCheckedListener(new ToggleListener(this, 1));
		binding.one.setOnClickListener(new ActivityClickListener5(17, this));
		binding.two.setOnClickListener(new ToolClickListener(19, this));
		binding.three.setOnClickListener(new ToolClickListener(19, this));
		binding.button.setOnClickListener(new HomeMenuClickListener(13, this));
	}

	private void onPayTypeChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
			// Only a button becoming checked changes type. Uncheck events and other ids leave the
			// last choice in place.
			if (checkedId == R.id.alipay) {
				if (isChecked) {
					type = "alipay";
				}
			}
			if (checkedId == R.id.wxpay) {
				if (isChecked) {
					type = "wxpay";
				}
			}
			if (checkedId == R.id.qqpay) {
				if (isChecked) {
					type = "qqpay";
				}
			}
	}

	private void selectOne(View v) {
			value = "one";
			// Exactly one card carries the 2 dp outline, marking the plan that pay will send.
			binding.one.setStrokeWidth((int)DialogHelper.dp(this, 2));
			binding.two.setStrokeWidth((int)DialogHelper.dp(this, 0));
			binding.three.setStrokeWidth((int)DialogHelper.dp(this, 0));
	}

	private void selectTwo(View v) {
			value = "two";
			binding.two.setStrokeWidth((int)DialogHelper.dp(this, 2));
			binding.one.setStrokeWidth((int)DialogHelper.dp(this, 0));
			binding.three.setStrokeWidth((int)DialogHelper.dp(this, 0));
	}

	private void selectThree(View v) {
			value = "three";
			binding.three.setStrokeWidth((int)DialogHelper.dp(this, 2));
			binding.two.setStrokeWidth((int)DialogHelper.dp(this, 0));
			binding.one.setStrokeWidth((int)DialogHelper.dp(this, 0));
	}

	private void pay(View view) {
			Intent intent = new Intent(view.getContext(), BrowserActivity.class);
			try {
				// If the email or token prefs are missing, they fall back to empty strings, and
				// the page still opens with those empty parameters.
				intent.putExtra("网址", ApiConfig.getUrl("2787bdd7ccc69b3705aee68b5fa919b6f4588e68af") + "pay/index.php?email=" + getSharedPreferences("sp", Activity.MODE_PRIVATE).getString("email", "") + "&token=" + getSharedPreferences("sp", Activity.MODE_PRIVATE).getString("token", "") + "&value=" + value + "&type=" + type);
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			view.getContext().startActivity(intent);
	}

	// Entry points called by the shared click listener classes
	public static void onToolsClick(VipActivity activity, View v) {
		activity.onBackPressed();
	}

	public static void handleClick(VipActivity activity, View v) {
		// One handler serves the three plan cards; the clicked card decides the plan.
		if (v == activity.binding.one) {
			activity.selectOne(v);
		} else if (v == activity.binding.two) {
			activity.selectTwo(v);
		} else {
			activity.selectThree(v);
		}
	}

	public static void onViewClick(VipActivity activity, View v) {
		activity.pay(v);
	}

	public static void onCheckedChanged(VipActivity activity, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
		activity.onPayTypeChecked(group, checkedId, isChecked);
	}
}
