package com.nornenia.app.fragment;

import com.nornenia.app.activity.ListOfMapTypeToken;
import com.nornenia.app.activity.LanMapTypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonException;
import json.JsonParser;
import util.Callback;

/**
 * Reply of a LanAppListFragment's listing (its "text" rows are appended after the pinned ones);
 * ItemActionListener reaches the fragment through it when a row is tapped.
 */
public final class LanAppClickHandler extends Callback {
    public final LanAppListFragment fragment;

    public LanAppClickHandler(LanAppListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        try {
            JsonParser parser = new JsonParser();
            fragment.map = parser.fromJson((String) o, new LanMapTypeToken().type);
            fragment.list = parser.fromJson(parser.toJson(fragment.map.get("text")), new ListOfMapTypeToken().type);
        } catch (JsonException | NullPointerException e) {
            e.printStackTrace();
            return;
        }
        if (fragment.list == null) {
            return;
        }
        fragment.listmap.addAll(fragment.list);
        fragment.binding.rv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFailure(Exception e) {
    }
}
