package com.nornenia.app.activity;

import com.nornenia.app.adapter.MusicAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import common.DialogHelper;
import json.JsonParser;
import util.Callback;

/**
 * Search reply of the music search screen (rows "SONGNAME", "ARTIST", "MUSICRID" under
 * "abslist"); a tapped row is played through WebCallback kind 2.
 */
public final class MusicSearchResponse extends Callback {
    public final MusicSearchActivity outer;

    public MusicSearchResponse(MusicSearchActivity activity) {
        super(1);
        this.outer = activity;
    }

    @Override
    public void onSuccess(Object o) {
        DialogHelper.loadingDialog.dismiss();
        try {
            JsonParser parser = new JsonParser();
            HashMap<String, Object> map = parser.fromJson((String) o, new HashMapTypeToken3().type);
            ArrayList<HashMap<String, Object>> listmap = parser.fromJson(parser.toJson(map.get("abslist")), new ArrayListMapTypeToken().type);
            MusicAdapter adapter = new MusicAdapter(listmap);
            adapter.setOnItemClickListener(new WebCallback(2, this));
            outer.binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        DialogHelper.loadingDialog.dismiss();
    }
}
