/*
 * onItemClick highlights the chosen row in a music search adapter, shows a loading dialog and
 * requests song info for that row, handing the response to MusicKwCallback. onRefresh forwards a
 * pull-to-refresh to PanTwoFragment's static handler. Neither method reads kind, so owner and
 * extra must match whichever interface this instance is registered for.
 */
package com.nornenia.app.activity;

import android.view.View;

import com.nornenia.app.activity.disk.PanTwoFragment;
import com.nornenia.app.adapter.HomeMusicSearchAdapter;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.FragmentPanBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import util.DialogHelper;
import http.HttpRequestBuilder;
import refresh.RefreshListener;

/**
 * Multi-purpose listener. Owner and extra are cast according to whichever interface method runs.
 */
public final class ItemClickListener implements BaseAdapter.OnItemClickListener, RefreshListener {
    public final Object extra;
    public final int kind;
    public final Object owner;

    @Override // com.nornenia.app.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        MusicKwActivity.SearchListCallback listCallback = (MusicKwActivity.SearchListCallback) this.owner;
        HomeMusicSearchAdapter adapter = (HomeMusicSearchAdapter) this.extra;
        HashMap row = (HashMap) obj;
        listCallback.getClass();
        adapter.setSelection(i);
        MusicKwActivity activity = listCallback.outer;

        DialogHelper.showLoading(activity.context);
        HttpRequestBuilder builder = new HttpRequestBuilder();
        StringBuilder sb = new StringBuilder("http://m.kuwo.cn/newh5/singles/songinfoandlrc?musicId=");
        // The music id is the row's MUSICRID value passed through DialogHelper.between with
        // "MUSIC_" and an empty string as bounds.
        sb.append(DialogHelper.between(String.valueOf(row.get("MUSICRID")), "MUSIC_", ""));
        sb.append("&httpsStatus=1&reqId=87e511b1-48e1-11eb-adc3-bdfbd8d9306e");
        builder.url = sb.toString();
        // The request is queued asynchronously, and the callback receives both the owner callback
        // and the clicked row to finish the work.
        builder.build().enqueue(new MusicKwCallback(listCallback, row));
    }

    @Override // refresh.RefreshListener
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        PanTwoFragment.handleRefresh((PanTwoFragment) this.owner, (FragmentPanBinding) this.extra, smartRefreshLayout);
    }

    public ItemClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.extra = obj2;
    }
}
