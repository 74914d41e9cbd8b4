/*
 * Filters the full Lanzou listing by a keyword on the client side and puts the matches on
 * SearchLanActivity's list. Each reply builds a fresh result list and a fresh adapter, replacing
 * whatever was shown before. Both outcomes close the shared loading dialog first.
 */
package com.nornenia.app.activity;

import com.nornenia.app.adapter.LanAppListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import util.Callback;
import util.DialogHelper;

/**
 * Reply of SearchLanActivity's listing request: keeps the "text" rows whose name holds the
 * keyword and lists them; LanItemClickListener reaches the screen through it.
 */
public final class LanSearchHandler extends Callback {
    public final SearchLanActivity outer;
    private final String keyword;

    public LanSearchHandler(SearchLanActivity outer, String keyword) {
        super(1);
        this.outer = outer;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(Object o) {
        DialogHelper.loadingDialog.dismiss();
        ArrayList<HashMap<String, Object>> found = new ArrayList<>();
        try {
            Gson parser = new Gson();
            HashMap<String, Object> map = parser.fromJson((String) o, new LanMapTypeToken().getType());
            ArrayList<HashMap<String, Object>> rows = parser.fromJson(parser.toJson(map.get("text")), new ListOfMapTypeToken().getType());
            for (HashMap<String, Object> row : rows) {
                // This is a plain, case-sensitive substring test: an empty keyword keeps every
                // row, and a row without "name_all" is tested as the text "null".
                if (String.valueOf(row.get("name_all")).contains(keyword)) {
                    found.add(row);
                }
            }
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // Runs even after a caught parse error, such as a reply with no "text" key. A bad reply
        // therefore replaces the list with the rows matched so far, usually none.
        outer.listmap = found;
        LanAppListAdapter adapter = new LanAppListAdapter(outer.listmap);
        adapter.setOnItemClickListener(new LanItemClickListener(this, outer.position));
        outer.binding.rv.setAdapter(adapter);
    }

    @Override
    public void onFailure(Exception e) {
        DialogHelper.loadingDialog.dismiss();
    }
}
