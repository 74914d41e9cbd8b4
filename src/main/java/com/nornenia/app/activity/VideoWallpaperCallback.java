/*
 * Handles the category reply for VideoWallpaperOneActivity: the JSON text is unwrapped from "res"
 * to its "category" array, and the rows fill a new WallpaperOneAdapter in the activity's grid.
 */
package com.nornenia.app.activity;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.nornenia.app.adapter.WallpaperOneAdapter;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ActivityVideoWallpaperOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.Callback;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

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
            HashMap<String, Object> map = new Gson().fromJson((String) o, new HashMapTypeToken().getType());
            // Writing the nested value back to JSON and reading it again gives it the HashMap type
            // that the next step expects.
            map = new Gson().fromJson(new Gson().toJson(map.get("res")), new HashMapTypeToken().getType());
            ArrayList<HashMap<String, Object>> listmap = new Gson().fromJson(new Gson().toJson(map.get("category")), new ArrayListTypeToken().getType());
            ActivityVideoWallpaperOneBinding binding = outer.binding;
            // The transition starts before the adapter is set so the grid animates the change.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter adapter = new WallpaperOneAdapter(listmap);
            adapter.setOnItemClickListener(new WebCallback(6, this));
            binding.rv.setAdapter(adapter);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }
}
