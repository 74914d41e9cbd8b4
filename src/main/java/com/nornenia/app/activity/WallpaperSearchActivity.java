/*
 * Searches wallpapers by keyword: the end icon or search action calls search, which rejects empty
 * text, shows the loading dialog and asks for the first 30 newest matches. The reply is unwrapped
 * from "res" to its "wallpaper" array and shown in a new WallpaperTwoAdapter, whose taps go to
 * MultiCallbackHandler kind 5. Both success and failure dismiss the loading dialog.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornenia.app.adapter.WallpaperTwoAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityWallpaperSearchBinding;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import util.DialogHelper;
import http.HttpRequestBuilder;
import com.google.gson.Gson;
import layouts.SearchLayout;
import util.Callback;

/**
 * Wallpaper search: the pictures found for a keyword, saved on tap.
 */
public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("壁纸搜索");
        binding.ctl.setSubtitle("点击图片保存");
        binding.toolbar.setNavigationOnClickListener(new ToolClickListener(20, this));
        binding.textInputLayout.setEndIconOnClickListener(new ButtonClickListener(17, this));
    }

    private void onClickView(View view) {
        // The navigation button is a child of the toolbar, so a click on it or on the toolbar
        // closes the screen; any other view runs a search.
        if (view == binding.toolbar || view.getParent() == binding.toolbar) {
            onBackPressed();
        } else {
            search(String.valueOf(binding.textInputEditText.getText()));
        }
    }

    private void search(String text) {
        if (TextUtils.isEmpty(text)) {
            binding.textInputLayout.setError("输入不能为空");
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
        DialogHelper.showLoading(context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        try {
            // Only one page is requested: skip=0 and limit=30, with no paging.
            builder.url = "http://so.picasso.adesk.com/v1/search/wallpaper/resource/" + URLEncoder.encode(text, "UTF-8") + "?limit=30&skip=0&adult=false&first=0&order=new";
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        builder.build().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object o) {
                // The dialog is dismissed before parsing, so a bad reply cannot leave it open.
                DialogHelper.loadingDialog.dismiss();
                try {
                    Gson parser = new Gson();
                    HashMap<String, Object> map = parser.fromJson((String) o, new DialogMapTypeToken().getType());
                    // Reading the re-serialised "res" value gives it the map type that the next
                    // lookup needs.
                    map = parser.fromJson(parser.toJson(map.get("res")), new DialogMapTypeToken().getType());
                    ArrayList<HashMap<String, Object>> listmap = parser.fromJson(parser.toJson(map.get("wallpaper")), new ArrayListMapTypeTokenE().getType());
                    WallpaperTwoAdapter adapter = new WallpaperTwoAdapter(listmap);
                    adapter.setOnItemClickListener(new MultiCallbackHandler(5, WallpaperSearchActivity.this));
                    binding.rv.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                DialogHelper.loadingDialog.dismiss();
            }
        });
    }

    public static void handleClick(WallpaperSearchActivity instance, View view) {
        instance.onClickView(view);
    }
    /**
     * The layout argument is ignored; the search reads the input field.
     */
    public static void handleSearch(WallpaperSearchActivity instance, SearchLayout layout) {
        instance.search(String.valueOf(instance.binding.textInputEditText.getText()));
    }
}
