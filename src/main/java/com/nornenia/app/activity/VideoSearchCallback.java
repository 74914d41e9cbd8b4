/*
 * Receives the search reply for VideoSearchActivity and shows its rows in that activity's list.
 */
package com.nornenia.app.activity;

import com.nornenia.app.adapter.VideoSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search reply of the video search: fills the list, whose rows open VideoDetailsActivity.
 */
public final class VideoSearchCallback extends LoadingListCallback {
    public final VideoSearchActivity outer;

    public VideoSearchCallback(VideoSearchActivity activity) {
        super("list");
        this.outer = activity;
    }

    @Override
    void show(ArrayList<HashMap<String, Object>> listmap) {
        // A new adapter is built for each reply, so each search replaces the previous results;
        // taps go to MultiCallback kind 0 with this callback.
        VideoSearchAdapter adapter = new VideoSearchAdapter(listmap);
        adapter.setOnItemClickListener(new MultiCallback(0, this));
        outer.binding.rv.setAdapter(adapter);
    }
}
