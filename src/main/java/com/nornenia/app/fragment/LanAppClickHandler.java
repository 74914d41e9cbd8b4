/*
 * Parses a listing reply into the fragment's map and list, appends the list's rows to listmap
 * after the pinned rows already there, and refreshes the list view's adapter. The same object is
 * the click target wired through ItemActionListener, so it also carries the fragment.
 */
package com.nornenia.app.fragment;

import com.nornenia.app.activity.ListOfMapTypeToken;
import com.nornenia.app.activity.LanMapTypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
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
            Gson parser = new Gson();
            fragment.map = parser.fromJson((String) o, new LanMapTypeToken().getType());
            fragment.list = parser.fromJson(parser.toJson(fragment.map.get("text")), new ListOfMapTypeToken().getType());
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
            // listmap and the view are left untouched on a parse error.
            return;
        }
        if (fragment.list == null) {
            return;
        }
        // Nothing is cleared first, so each reply adds after what is already there.
        fragment.listmap.addAll(fragment.list);
        fragment.binding.rv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFailure(Exception e) {
    }
}
