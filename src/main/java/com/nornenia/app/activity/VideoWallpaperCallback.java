package com.nornenia.app.activity;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.nornenia.app.adapter.WallpaperOneAdapter;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityVideoWallpaperOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.Callback;
import json.JsonException;
import json.JsonParser;

/**
 * Reply of the video wallpaper category list ("res" → "category", rows with name, id and cover):
 * fills the category grid, whose taps go to WebCallback kind 6.
 */
public final class VideoWallpaperCallback extends Callback {
    public final VideoWallpaperOneActivity outer;

    public VideoWallpaperCallback(VideoWallpaperOneActivity outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object o) {
        try {
            HashMap<String, Object> map = new JsonParser().fromJson((String) o, new HashMapTypeToken().type);
            map = new JsonParser().fromJson(new JsonParser().toJson(map.get("res")), new HashMapTypeToken().type);
            ArrayList<HashMap<String, Object>> listmap = new JsonParser().fromJson(new JsonParser().toJson(map.get("category")), new ArrayListTypeToken().type);
            ActivityVideoWallpaperOneBinding binding = outer.binding;
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter adapter = new WallpaperOneAdapter(listmap);
            adapter.setOnItemClickListener(new WebCallback(6, this));
            binding.rv.setAdapter(adapter);
        } catch (JsonException e) {
            e.printStackTrace();
        }
    }
}
