/*
 * Shared reply for paged lists backed by a RecyclerView and a RefreshLayout. rows turns the reply
 * into maps, and onSuccess merges them into the caller's list, runs the shown hook and finishes
 * the layout. Subclasses override shown to advance their page counter only when a page really
 * arrived.
 */
package com.nornenia.app.base;

import androidx.recyclerview.widget.RecyclerView;

import com.nornenia.app.activity.LanMapTypeToken;
import com.nornenia.app.activity.MapListHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import util.Callback;

/**
 * Reply of one page of a paged list: the first page replaces the rows, a later one adds to them;
 * then the layout's refresh or load-more is finished, with no more data once a page is empty. A
 * failed or unreadable page finishes both as failed.
 */
public class PageCallback extends Callback {
    private final ArrayList<HashMap<String, Object>> listmap;
    private final RecyclerView.Adapter<?> adapter;
    private final RefreshLayout layout;
    private final boolean first;

    public PageCallback(ArrayList<HashMap<String, Object>> listmap, RecyclerView.Adapter<?> adapter, RefreshLayout layout, boolean first) {
        super(1);
        this.listmap = listmap;
        this.adapter = adapter;
        this.layout = layout;
        this.first = first;
    }

    /** The rows of a reply: "list" at its top. */
    protected ArrayList<HashMap<String, Object>> rows(Gson parser, String reply) {
        HashMap<String, Object> map = parser.fromJson(reply, new LanMapTypeToken().getType());
        // Serialising "list" again and parsing it with the list type turns the loose value into
        // typed maps. If "list" is missing the result is null, and the addAll in onSuccess then
        // throws into onFailure.
        return parser.fromJson(parser.toJson(map.get("list")), new MapListHolder().getType());
    }

    /** Called once the page's rows are in the list. */
    protected void shown() {
    }

    @Override
    public void onSuccess(Object o) {
        try {
            ArrayList<HashMap<String, Object>> rows = rows(new Gson(), (String) o);
            if (first) {
                listmap.clear();
            }
            listmap.addAll(rows);
            shown();
            adapter.notifyDataSetChanged();
            layout.finishRefresh();
            // Both finishes are called whichever gesture started the load. An empty page marks no
            // more data, which stops further load-more.
            layout.finishLoadMore(0, true, rows.isEmpty());
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e);
        }
    }

    @Override
    public void onFailure(Exception e) {
        layout.finishRefresh(false);
        layout.finishLoadMore(false);
    }
}
