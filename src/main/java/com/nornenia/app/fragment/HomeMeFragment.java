/*
 * Builds the profile tab, shows account and membership details, and handles card-code activation,
 * logout and the links to other screens. Title texts come from the shared FirstActivity.config.
 * The avatar, name and membership badge come from the "sp" preferences, and the stored "user" flag
 * chooses the badge. Rows are wired either to private methods through lambdas or to listener
 * objects that receive a number and this fragment; the public static methods at the end forward to
 * those private handlers. Activation runs showActivationDialog, then setupActivationDialogButtons
 * once the dialog is shown, then submitActivationCode, which posts the code with the stored email
 * and token.
 */
package com.nornenia.app.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.R;
import com.nornenia.app.activity.AboutActivity;
import com.nornenia.app.activity.ActivityClickListener2;
import com.nornenia.app.activity.ActivityClickListener3;
import com.nornenia.app.activity.ActivityClickListener4;
import com.nornenia.app.activity.ActivityClickListener5;
import com.nornenia.app.activity.BrowserActivity;
import com.nornenia.app.activity.DownloadActivity;
import com.nornenia.app.activity.EndIconListener;
import com.nornenia.app.activity.FirstActivity;
import com.nornenia.app.activity.LoginActivity;
import com.nornenia.app.activity.NavigationClickListener;
import com.nornenia.app.activity.ToolClickListener;
import com.nornenia.app.activity.ToolsClickListener;
import com.nornenia.app.activity.ViewClickListener;
import com.nornenia.app.activity.VipActivity;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentHomeMeBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import codec.Decoder;
import util.DialogHelper;
import util.Callback;
import http.HttpRequestBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import app.dialog.ShareRunnable;
import toast.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeMeFragment extends BaseFragment<FragmentHomeMeBinding> {

	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	/**
	 * Checks the dialog's input and posts it as an activation code. The activation dialog is
	 * dismissed only when the reply message reports success, so a rejected code leaves it open for
	 * another try.
	 */
	private void submitActivationCode(
			final TextInputEditText inputEditText,
			final TextInputLayout inputLayout,
			final AlertDialog activationDialog, View view) {

		// An empty field shows an inline error and sends nothing; the TextWatcher set up in
		// showActivationDialog clears that error on the next edit.
		if (TextUtils.isEmpty(inputEditText.getText())) {
			inputLayout.setError("请输入卡密");
			inputLayout.setErrorEnabled(true);
			return;
		}

		// Ignore the click while a request is still running
		if (DialogHelper.isLoading()) return;
		// Both callbacks below dismiss this loading dialog, whether the request succeeds or fails.
		DialogHelper.showLoading(context);

		try {
			HttpRequestBuilder request = new HttpRequestBuilder();
			// The endpoint is a decoded base address with the gift path appended.
			request.url = Decoder.decode("2787bdd7ccc69b3705aee68b5fa919b6f4588e68af").concat("api/gift.php");
			// Email and token are read from the "sp" preferences; a missing value is sent as an
			// empty string.
			request.addParam("email", context.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("email", ""));
			request.addParam("token", context.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("token", ""));
			// String.valueOf on the Editable sends the text exactly as typed, without trimming.
			request.addParam("gift", String.valueOf(inputEditText.getText()));

			request.post().enqueue(new Callback(1) {
				@SuppressLint("SetTextI18n")
				@Override
				public void onSuccess(Object result) {
					String responseBody = (String) result;
					DialogHelper.loadingDialog.dismiss();

					try {
						Gson jsonParser = new Gson();
						// The body is parsed into a generic map through MapTypeToken, and only its
						// "msg" entry is used. If "msg" is absent, String.valueOf yields "null",
						// which fails the check below and is shown as a toast.
						HashMap<String, Object> resultMap = (HashMap<String, Object>) jsonParser.fromJson(responseBody, new MapTypeToken().getType());
						String responseMsg = String.valueOf(resultMap.get("msg"));

						// Success is judged only by the message containing the success word. The
						// stored membership flag is not changed here, so the toast asks for a
						// restart.
						if (responseMsg.contains("成功")) {
							activationDialog.dismiss();
							ToastUtils.makeText(context, "激活成功，请重启软件").show();
						} else {
							ToastUtils.makeText(context, String.valueOf(resultMap.get("msg"))).show();
						}
					} catch (JsonParseException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Exception error) {
					// On a network failure only the loading dialog closes, and no message is
					// shown.
					DialogHelper.loadingDialog.dismiss();
				}
			});
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads the preferences each time the view is built, so the header reflects their values at
	 * that moment.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void onInitView(Bundle savedInstanceState, FragmentHomeMeBinding binding, FragmentActivity activity) {
		androidx.core.content.res.BindingSteps.showValue(FirstActivity.config, "界面五标题", binding.title);
		androidx.core.content.res.BindingSteps.showValue(FirstActivity.config, "界面五副标题", binding.subtitle);
		// The avatar request is built from the stored account, with a default when none is stored.
		// It is circle-cropped and passed through CrossFades.fadeIn before being loaded into the
		// icon.
		androidx.appcompat.graphics.drawable.CrossFades.fadeIn(300, true,
				com.bumptech.glide.Glide.with(context)
						.load("https://q1.qlogo.cn/g?b=qq&nk=".concat(context.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("账号", "123456789")).concat("&s=640"))
						.circleCrop()
						.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
		).into(binding.icon);
		// The default here differs from the one in the avatar request, so with no stored account
		// the name and the avatar use different numbers.
		binding.name.setText(context.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("账号", "987654321"));
		// Only the exact string "true" selects the member layout; any other value, including a
		// missing key, shows the regular-user state.
		if (context.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("user", "").equals("true")) {
			binding.size.setText("超级会员");
			binding.materialbutton1.setText("续费会员");
			binding.vipTitle.setText("续费会员");
			// The expiry line is the stored time plus a suffix; with no stored time only the
			// suffix is shown.
			binding.vipDate.setText(context.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("time", "").concat(" 到期"));
			binding.vipImg.setVisibility(View.VISIBLE);
			com.bumptech.glide.Glide.with(context).load(R.drawable.yonghu).into(binding.vipImg);
		} else {
			binding.size.setText("普通用户");
			// This branch leaves vipImg's visibility unchanged, so it keeps whatever the layout
			// sets.
			com.bumptech.glide.Glide.with(context).load(R.drawable.yonghu2).into(binding.vipImg);
		}
		// The view named download triggers logout, not a download screen.
		binding.download.setOnClickListener(v -> logout(v));
		// Each listener receives a number and this fragment; which screen opens is decided by the
		// listener's code, not by the view name.
		binding.gyrj.setOnClickListener(new ActivityClickListener3(18, this));
		binding.xiazai.setOnClickListener(new NavigationClickListener(15, this));
		binding.liuyan.setOnClickListener(new EndIconListener(13, this));
		binding.gxrz.setOnClickListener(new ActivityClickListener4(18, this));
		binding.yhxy.setOnClickListener(new ActivityClickListener2(11, this));
		binding.yszc.setOnClickListener(new ToolsClickListener(17, this));
		binding.kami.setOnClickListener(new ViewClickListener(19, this));
		// This row only copies the configured key text through DialogHelper.copyText.
		binding.qunliao.setOnClickListener(v -> openQqGroup(v));

		binding.materialbutton1.setOnClickListener(new ToolClickListener(22, this));
		// Each tap starts a new thread running ShareRunnable, so repeated taps start several
		// threads.
		binding.iconCard1.setOnClickListener(this::startBackgroundTask);

	}

	private void startBackgroundTask(View v) {
		Thread thread = new Thread(new ShareRunnable(context,1));
		thread.start();
	}

	/**
	 * Clears only the account and password keys; the email, token and membership flag stay stored.
	 * apply() updates the in-memory preferences at once, so the login screen reads the cleared
	 * values.
	 */
	private void logout(View view) {
		context.getSharedPreferences("sp", Context.MODE_PRIVATE)
				.edit()
				.putString("账号", "")
				.apply();

		context.getSharedPreferences("sp", Context.MODE_PRIVATE)
				.edit()
				.putString("密码", "")
				.apply();

		// finishAffinity is an Activity method, so context is an Activity here. The task's
		// activities are finished before the login screen is started from this fragment.
		context.finishAffinity();

		Intent intent = new Intent(context, LoginActivity.class);
		startActivity(intent);
	}

	private void openAbout(View view) {
		Intent intent = new Intent(context, AboutActivity.class);
		startActivity(intent);
	}

	/**
	 * The buttons are created with null listeners, which keeps the default auto-dismiss from
	 * running. The real listeners are attached after show in setupActivationDialogButtons, so a
	 * failed code can leave the dialog open.
	 */
	private void showActivationDialog(View view) {
		AlertDialog activationDialog = new MaterialAlertDialogBuilder(context)
				.setPositiveButton("激活会员", null)
				.setNegativeButton("购买卡密", null)
				.create();

		activationDialog.setTitle("激活与续费");
		activationDialog.setMessage("请输入卡密来续费/激活软件的使用特权");

		View dialogView = View.inflate(context, R.layout.dialog_input_layout, null);
		activationDialog.setView(dialogView);

		TextInputLayout inputLayout = dialogView.findViewById(R.id.cardInputLayout);
		TextInputEditText inputEditText = dialogView.findViewById(R.id.cardInputEditText);

		inputLayout.setHint("请输入卡密");

		// Clearing the error in beforeTextChanged removes the empty-input message as soon as the
		// user starts typing.
		inputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				inputLayout.setErrorEnabled(false);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// getButton returns the buttons only once the dialog is shown, so they are wired in the
		// show listener.
		activationDialog.setOnShowListener(dialog -> setupActivationDialogButtons(activationDialog, inputEditText, inputLayout, dialog));

		activationDialog.show();

		// The width is set after show(), once the window exists. Integer division runs first: 1080
		// px / 10 * 9 = 972, and 1085 px gives 108 * 9 = 972 as well.
		WindowManager.LayoutParams layoutParams = activationDialog.getWindow().getAttributes();
		layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;

		activationDialog.getWindow().setAttributes(layoutParams);
	}
	private void openQqGroup(View view) {
		DialogHelper.copyText(context, String.valueOf(FirstActivity.config.get("群KEY")));
	}
	private void openVip(View view) {
		Intent intent = new Intent(context, VipActivity.class);
		context.startActivity(intent);
	}
	private void openDownloads(View view) {
		Intent intent = new Intent(context, DownloadActivity.class);
		startActivity(intent);
	}
	private void openFeedback(View view) {
		Intent intent = new Intent(context, BrowserActivity.class);
		// A missing config key arrives as the text "null" because of String.valueOf.
		intent.putExtra("网址", String.valueOf(FirstActivity.config.get("意见反馈")));
		startActivity(intent);
	}
	private void openUpdateLog(View view) {
		DialogHelper.showResult(context, "更新日志", String.valueOf(FirstActivity.config.get("更新日志")));
	}
	private void openUserAgreement(View view) {
		Intent intent = new Intent(context, BrowserActivity.class);
		intent.putExtra("网址", String.valueOf(FirstActivity.config.get("用户协议")));
		startActivity(intent);
	}
	private void openPrivacyPolicy(View view) {
		Intent intent = new Intent(context, BrowserActivity.class);
		intent.putExtra("网址", String.valueOf(FirstActivity.config.get("隐私政策")));
		startActivity(intent);
	}
	private void openCardPurchase(View view) {
		// The configured address is opened with ACTION_VIEW; if no app can handle it,
		// startActivity throws ActivityNotFoundException.
		Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get("卡密购买地址")));
		Intent i = new Intent();
		i.setAction("android.intent.action.VIEW");
		i.setData(uri);
		context.startActivity(i);
	}
	private void setupActivationDialogButtons(AlertDialog activationDialog, TextInputEditText inputEditText, TextInputLayout inputLayout, DialogInterface v) {
		Button positiveButton = activationDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		Button negativeButton = activationDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

		positiveButton.setOnClickListener(d -> submitActivationCode(inputEditText, inputLayout, activationDialog, d));
		negativeButton.setOnClickListener(new ActivityClickListener5(19, this));
	}

	@Override
	public void onHidden() { }

	@Override
	public void onShow() {
		// The root slides up 120 px and fades in over one second, with both animators running
		// together. lazyLoad plays the same entrance, so the first display is animated too.
		ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 120f, 0f);
		translationYAnimator.setDuration(1000);
		translationYAnimator.start();

		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0f, 1f);
		alphaAnimator.setDuration(1000);
		alphaAnimator.start();
	}


	@Override
	public void lazyLoad() {
		ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 120f, 0f);
		translationYAnimator.setDuration(1000);
		translationYAnimator.start();

		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0f, 1f);
		alphaAnimator.setDuration(1000);
		alphaAnimator.start();
	}


	// Entry points called by the shared click listener classes
	public static void openAbout(HomeMeFragment fragment, View view) {
		fragment.openAbout(view);
	}
	/**
	 * Opens the download screen, despite the method's name.
	 */
	public static void onNavigationClick(HomeMeFragment fragment, View view) {
		fragment.openDownloads(view);
	}
	public static void openFeedback(HomeMeFragment fragment, View view) {
		fragment.openFeedback(view);
	}
	public static void openUpdateLog(HomeMeFragment fragment, View view) {
		fragment.openUpdateLog(view);
	}
	public static void openUserAgreement(HomeMeFragment fragment, View view) {
		fragment.openUserAgreement(view);
	}
	/**
	 * Opens the privacy policy page in BrowserActivity.
	 */
	public static void onToolsClick(HomeMeFragment fragment, View view) {
		fragment.openPrivacyPolicy(view);
	}
	public static void showActivationDialog(HomeMeFragment fragment, View view) {
		fragment.showActivationDialog(view);
	}
	public static void openVip(HomeMeFragment fragment, View view) {
		fragment.openVip(view);
	}
	public static void openCardPurchase(HomeMeFragment fragment, View view) {
		fragment.openCardPurchase(view);
	}
}
