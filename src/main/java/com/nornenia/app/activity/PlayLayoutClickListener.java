/*
 * Click listener holding a callback and two song maps; a click passes both maps to lrcDialog on
 * the object reached through callback.callback.outer, and changes nothing else.
 */
package com.nornenia.app.activity;

import android.view.View;

import java.util.HashMap;

/**
 * Play-bar click of a search row on the Kuwo screen: opens the lyric dialog of the playing song.
 */
public final class PlayLayoutClickListener implements View.OnClickListener {
    public final MusicKwCallback callback;
    public final HashMap data;
    public final HashMap songinfo;

    public PlayLayoutClickListener(MusicKwCallback callback, HashMap data, HashMap songinfo) {
        this.callback = callback;
        this.data = data;
        this.songinfo = songinfo;
    }

    @Override
    public void onClick(View view) {
        callback.callback.outer.lrcDialog(data, songinfo);
    }
}
