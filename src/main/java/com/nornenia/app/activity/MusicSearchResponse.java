/*
 * Turns the "abslist" rows of a search reply into a MusicAdapter on the search screen's list,
 * replacing earlier results; every row click goes to a WebCallback that is given this callback
 * and, through outer, the activity.
 */
package com.nornenia.app.activity;

import com.nornenia.app.adapter.MusicAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search reply of the music search screen (rows "SONGNAME", "ARTIST", "MUSICRID" under
 * "abslist"); a tapped row is played through WebCallback kind 2.
 */
public final class MusicSearchResponse extends LoadingListCallback {
    public final MusicSearchActivity outer;

    public MusicSearchResponse(MusicSearchActivity activity) {
        super("abslist");
        this.outer = activity;
    }

    @Override
    void show(ArrayList<HashMap<String, Object>> listmap) {
        MusicAdapter adapter = new MusicAdapter(listmap);
        adapter.setOnItemClickListener(new WebCallback(2, this));
        outer.binding.rv.setAdapter(adapter);
    }
}
