/*
 * Looks up the services enabled for a QQ number and shows the result in a card below a rounded
 * input panel. initActivity sets up the system bars, toolbar, panel background and listeners, and
 * the input's end icon starts onQueryClick. onQueryClick sends one request per click, and its
 * success callback parses the reply and fills the avatar, name and service list. The fields map
 * and listmap hold the latest parsed reply and are replaced after each successful parse. The
 * static methods at the end forward to the private handlers so listener objects outside the class
 * can reach them.
 */
package com.nornenia.app.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.R;
import com.nornenia.app.adapter.QqPrivilegeAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityQqPrivilegeBinding;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import fade.FadeTransition;
import http.HttpRequestBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import toast.ToastUtils;
import util.Callback;
import util.CornerSizeProvider;
import util.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class QqPrivilegeActivity extends BaseActivity<ActivityQqPrivilegeBinding> {
    /**
     * The whole parsed reply of the latest query; avatar, name and data are read from it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows parsed from the reply's "data" value and handed to the adapter; the list is replaced on
     * each success, not cleared and refilled.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("QQ业务查询");
        binding.ctl.setSubtitle("查询QQ已开通的业务");
        binding.toolbar.setNavigationOnClickListener(new HomeMenuClickListener(8, this));

        // Keeps up to 9999 off-screen rows cached, so scrolling back reuses bound views instead of
        // binding them again.
        binding.rv.setItemViewCacheSize(9999);

        // Panel background: all four corners rounded to 12dp converted to pixels, then filled with
        // the musicCard color.
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
        builder.setTopLeftCorner(CornerFamily.ROUNDED, DialogHelper.dp2px(context, 12));
        builder.setTopRightCorner(CornerFamily.ROUNDED, DialogHelper.dp2px(context, 12));
        builder.setBottomRightCorner(CornerFamily.ROUNDED, DialogHelper.dp2px(context, 12));
        builder.setBottomLeftCorner(CornerFamily.ROUNDED, DialogHelper.dp2px(context, 12));
        // Overrides the top-left size set above with the provider's, so that corner need not stay
        // at 12dp.
        builder.setTopLeftCornerSize(new CornerSizeProvider(getResources()));
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(builder.build());
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.musicCard)));
        ViewCompat.setBackground(binding.linear, materialShapeDrawable);
        binding.textInputLayout.setEndIconOnClickListener(new ToolsClickListener(8, this));
    }

    private void onNavigationClick(View _v) {
        onBackPressed();
    }

    private void onQueryClick(View _v) {
        // Empty input stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastUtils.makeText(context, "输入不能为空").show();
        } else {
            // While a loading dialog is already showing, further clicks do nothing, so only one
            // query runs at a time.
            if (!DialogHelper.isLoading()) {
                HttpRequestBuilder request = androidx.constraintlayout.core.LoadingRequests.newRequest(context);
                request.url = "https://api.kit9.cn/api/qq_privilege/api.php?qq=" + binding.textInputEditText.getText();
                request.build().enqueue(new Callback(1) {
                    @Override
                    public void onSuccess(Object o) {
                        String response = (String) o;
                        // Dismissed before parsing, so the dialog closes even when the reply
                        // cannot be parsed.
                        DialogHelper.loadingDialog.dismiss();
                        try {

                            map = (HashMap<String, Object>) new Gson().fromJson(response, new MapTypeToken().getType());
                            // Gson returns the "data" value as a generic structure; writing it
                            // back to JSON and reading it with the list token turns it into the
                            // list of maps the adapter takes.
                            listmap = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get("data")), new ListTypeToken().getType());

                            // Started before the visibility change so that the card appears with
                            // an animation.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.constraint.setVisibility(View.VISIBLE);

                            Glide.with(context).load(map.get("avatar")).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new FadeTransition(300, true))).into(binding.icon);
                            binding.name.setText(String.valueOf(map.get("name")));

                            BaseAdapter adapter = new QqPrivilegeAdapter(listmap);
                            // Rows take no action when clicked.
                            adapter.setOnItemClickListener((v, item, position) -> { });

                            binding.rv.setAdapter(adapter);
                        } catch (JsonParseException e) {
                            e.printStackTrace();

                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.constraint.setVisibility(View.GONE);
                            ToastUtils.makeText(context, "未开通任何业务", 0).show();
                        }

                    }

                    @Override
                    public void onFailure(Exception error) {
                        // On a failed request only the dialog closes; the previous result stays on
                        // screen.
                        DialogHelper.loadingDialog.dismiss();

                    }
                });
            }
        }
    }

    /**
     * Static entry points that forward to the private handlers.
     */
    public static void handleNavigationClick(QqPrivilegeActivity instance, View view) {
        instance.onNavigationClick(view);
    }
    public static void onToolsClick(QqPrivilegeActivity instance, View view) {
        instance.onQueryClick(view);
    }
}

