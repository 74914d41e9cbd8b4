/*
 * Turns the list reply into grid items and settles the pull-to-refresh state of the
 * PictureBingActivity it was built for. The reply text is parsed as a JSON object whose "list"
 * array holds objects with "title" and "url". Any failure ends in onError, so the refresh spinner
 * is always stopped.
 */
package com.nornenia.app.activity;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

import toast.ToastUtils;
import util.Callback;

/**
 * The Bing list's reply, on the main thread: fills outer's list with the "title"/"url" items and ends
 * the refresh. As WebCallback kind 3 sees it, a tapped picture opens in PhotoViewActivity from outer.
 */
public final class PictureBingCallback extends Callback {
    public final PictureBingActivity outer;

    public PictureBingCallback(PictureBingActivity outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            JSONArray list = new JSONObject(String.valueOf(result)).getJSONArray("list");
            // The old items are dropped before the new ones are added, so a reload replaces the
            // grid rather than appending to it.
            outer.listmap.clear();
            for (int i = 0; i < list.length(); i++) {
                HashMap<String, Object> item = new HashMap<>();
                item.put("title", list.getJSONObject(i).getString("title"));
                item.put("url", list.getJSONObject(i).getString("url"));
                outer.listmap.add(item);
            }
            outer.binding.rv.getAdapter().notifyDataSetChanged();
            outer.binding.srl.finishRefresh();
        } catch (Exception e) {
            // Any exception, such as a reply that is not JSON or an item missing "title" or "url",
            // is routed to the same failure path as a network error.
            onError(e);
        }
    }

    @Override
    public void onError(Exception e) {
        // finishRefresh(false) ends the pull as failed, so the spinner stops even though no new
        // items arrived.
        outer.binding.srl.finishRefresh(false);
        ToastUtils.makeText(outer, "加载失败", Toast.LENGTH_SHORT).show();
    }
}
