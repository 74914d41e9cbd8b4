/*
 * Parses the hot search reply, installs a new adapter on the activity's list and ends the
 * pull-to-refresh, treating a parse error as a failed refresh.
 */
package com.nornenia.app.activity;

import com.nornenia.app.adapter.HotSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import util.Callback;

/**
 * Reply of the hot search list ("list"); its rows open their link through WebCallback kind 0.
 */
public final class HotSearchCallback extends Callback {
    public final HotSearchActivity outer;

    public HotSearchCallback(HotSearchActivity activity) {
        super(1);
        this.outer = activity;
    }

    @Override
    public void onSuccess(Object o) {
        try {
            Gson parser = new Gson();
            HashMap<String, Object> map = parser.fromJson((String) o, new StringObjectMapTypeToken().getType());
            // The "list" value is turned back into JSON and parsed again into typed rows.
            ArrayList<HashMap<String, Object>> listmap = parser.fromJson(parser.toJson(map.get("list")), new ArrayListMapTypeTokenH().getType());
            HotSearchAdapter adapter = new HotSearchAdapter(listmap);
            adapter.setOnItemClickListener(new WebCallback(0, this));
            outer.binding.rv.setAdapter(adapter);
            outer.binding.srl.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
            // Sending parse errors through onFailure ends the refresh as failed, so it never keeps
            // spinning.
            onFailure(e);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // false marks the refresh as unsuccessful; the previous rows stay.
        outer.binding.srl.finishRefresh(false);
    }
}
