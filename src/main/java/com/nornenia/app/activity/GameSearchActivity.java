/*
 * Downloads the game list once, keeps it in games, and builds a new list adapter on each search
 * from the names that contain the query. Loading starts from a background thread behind a loading
 * dialog, and the reply is parsed on the UI thread in show, which replaces games. search only
 * filters this cached list, so a search made before the reply arrives finds nothing.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SearchView;

import com.nornenia.app.adapter.AbbreviationAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityGameSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.DialogHelper;
import http.HttpRequestBuilder;
import com.google.gson.Gson;
import util.Callback;

/**
 * NES games: the game list ("list", rows "name", "url") searched by name; a game opens in the
 * game browser.
 */
public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {
    /**
     * Full list from the last successful reply; it starts empty and search only reads it.
     */
    private ArrayList<HashMap<String, Object>> games = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("小霸王游戏");
        binding.ctl.setSubtitle("经典红白机游戏在线玩");
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Only submitting searches; typing alone never filters, because onQueryTextChange returns
        // false.
        PictureNineCallback queryCallback = new PictureNineCallback(0, this);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return queryCallback.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        DialogHelper.showLoading(context);
        // The request is started from a separate thread while the loading dialog is showing.
        new Thread(new ActivityActionRunnable(0, this)).start();
    }

    private void load() {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = "https://data.example/games/nes";
        builder.build().enqueue(new Callback(0) {
            @Override
            public void onSuccess(Object o) {
                // The raw reply text is handed to the UI thread for parsing and display.
                runOnUiThread(new PostRunnable(GameSearchActivity.this, (String) o, 1));
            }

            @Override
            public void onFailure(Exception e) {
                // On failure only the dialog is closed, and the list stays as it was.
                runOnUiThread(() -> DialogHelper.loadingDialog.dismiss());
            }
        });
    }

    private void show(String result) {
        // Dismissed before parsing, so a bad reply still closes the dialog.
        DialogHelper.loadingDialog.dismiss();
        try {
            Gson parser = new Gson();
            HashMap<String, Object> map = parser.fromJson(result, new MapTypeToken32().getType());
            // The "list" value is turned back into JSON and parsed again to get typed rows.
            games = parser.fromJson(parser.toJson(map.get("list")), new MapListTypeToken3().getType());
            setList(games);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean search(String query) {
        ArrayList<HashMap<String, Object>> found = new ArrayList<>();
        for (HashMap<String, Object> game : games) {
            // A plain, case-sensitive substring match; an empty query matches every row.
            if (String.valueOf(game.get("name")).contains(query)) {
                found.add(game);
            }
        }
        setList(found);
        // Returning true marks the submit as handled.
        return true;
    }

    private void setList(ArrayList<HashMap<String, Object>> list) {
        AbbreviationAdapter adapter = new AbbreviationAdapter(list);
        adapter.setOnItemClickListener((view, position, item) -> {
            Intent intent = new Intent(context, GameBrowserActivity.class);
            // The row's "url" becomes the 网址 extra that GameBrowserActivity loads.
            intent.putExtra("网址", String.valueOf(((HashMap) item).get("url")));
            startActivity(intent);
        });
        binding.rv.setAdapter(adapter);
    }

    public static void loadGameList(GameSearchActivity instance) {
        instance.load();
    }
    public static boolean onSearchSubmit(GameSearchActivity instance, String query) {
        return instance.search(query);
    }
    public static void showResult(GameSearchActivity instance, String result) {
        instance.show(result);
    }
}
