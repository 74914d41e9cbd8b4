/*
 * Pages through the wallpapers of one category, asking for 30 items per request. Pull-to-refresh
 * loads from offset 0, and load-more loads from skip plus 30. PageCallback is handed the shared
 * listmap, adapter and srl, together with whether this is the first page. Its shown override
 * records the loaded offset so the next load-more continues after it.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nornenia.app.adapter.WallpaperTwoAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.base.PageCallback;
import com.nornenia.app.databinding.ActivityWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;
import com.google.gson.Gson;
import wallpaper.WallpaperSelection;

/**
 * Wallpapers of one category ("bt" title, "id"), 30 a page; a tap offers to save the picture.
 */
public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private WallpaperTwoAdapter adapter;
    /**
     * This is the offset of the last page shown: 0 after a refresh, 30 after one load-more, then
     * 60, and so on.
     */
    private int skip = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra("bt"));
        binding.ctl.setSubtitle("点击图片保存");
        binding.toolbar.setNavigationOnClickListener(new ToolsClickListener(14, this));
        adapter = new WallpaperTwoAdapter(listmap);
        adapter.setOnItemClickListener(new ItemActionListener(4, this));
        binding.rv.setAdapter(adapter);
        binding.srl.setOnRefreshListener(layout -> load(0));
        binding.srl.setOnLoadMoreListener(layout -> load(skip + 30));
        // Triggers the refresh listener, so the first page loads without a pull.
        binding.srl.autoRefresh();
    }

    private void load(int from) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = "http://service.picasso.adesk.com/v1/vertical/category/" + getIntent().getStringExtra("id")
                + "/vertical?limit=30&skip=" + from + "&adult=false&first=0&order=new";
        // from == 0 is true only for a refresh request.
        builder.build().enqueue(new PageCallback(listmap, adapter, binding.srl, from == 0) {
            @Override
            protected ArrayList<HashMap<String, Object>> rows(Gson parser, String reply) {
                // The reply is unwrapped twice, "res" then "vertical", and each level is re-read
                // through Gson to get a typed map or list.
                HashMap<String, Object> map = parser.fromJson(reply, new ClipMapTypeToken().getType());
                map = parser.fromJson(parser.toJson(map.get("res")), new ClipMapTypeToken().getType());
                return parser.fromJson(parser.toJson(map.get("vertical")), new ArrayListMapTypeTokenD().getType());
            }

            @Override
            protected void shown() {
                // skip is set in shown rather than when the request is sent, so a load-more that
                // never reaches shown asks for the same offset next time.
                skip = from;
            }
        });
    }

    private void onNavigation(View view) {
        onBackPressed();
    }

    public static void onToolsClick(WallpaperTwoActivity instance, View view) {
        instance.onNavigation(view);
    }
    // No view of this screen reports a WallpaperSelection yet.
    public static void handleSelection(WallpaperTwoActivity instance, WallpaperSelection selection) {
    }
}
