/*
 * Bundles unrelated callbacks, each reading owner and extra as the types its own screen needs. A
 * song-list click, a pull-to-refresh, a load-more and a saved-file event each forward to a
 * different screen. The item click does the most work here: it marks the row, shows a loading
 * dialog and requests song info, then leaves the reply to SongInfoCallback.
 */
package com.nornenia.app.activity;

import android.view.View;

import com.nornenia.app.activity.disk.PanThreeFragment;
import com.nornenia.app.adapter.HomeMusicAdapter;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.FragmentPanBinding;
import com.nornenia.app.databinding.FragmentVideoListBinding;
import com.nornenia.app.fragment.VideoListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import functions.ValueConsumer;
import http.HttpRequestBuilder;
import observer.EventSource;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import refresh.RefreshListener;
import state.Refreshable;
import util.DialogHelper;

public final class ForwardingCallback implements BaseAdapter.OnItemClickListener, ValueConsumer, RefreshListener, OnLoadMoreListener, EventSource.Listener {
    public final Object extra;
    public final Object owner;

    public ForwardingCallback(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void invoke(Object value) {
        ((Refreshable) value).refresh();
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        MusicKwActivity.HomeListCallback callback = (MusicKwActivity.HomeListCallback) this.owner;
        HomeMusicAdapter adapter = (HomeMusicAdapter) this.extra;
        HashMap map = (HashMap) item;
        adapter.setSelection(position);
        DialogHelper.showLoading(callback.outer.context);

        HttpRequestBuilder builder = new HttpRequestBuilder();
        // The song id from the clicked map is spliced into the query, and a missing id yields
        // musicId=null.
        builder.url = "http://m.kuwo.cn/newh5/singles/songinfoandlrc?musicId=" + map.get("id") + "&httpsStatus=1&reqId=87e511b1-48e1-11eb-adc3-bdfbd8d9306e";
        // The request runs asynchronously; SongInfoCallback gets the owning callback and the item
        // map to act on the reply.
        builder.build().enqueue(new SongInfoCallback(callback, map));
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        PanThreeFragment.refreshList((PanThreeFragment) this.owner, (FragmentPanBinding) this.extra, refreshLayout);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        VideoListFragment.loadMore((VideoListFragment) this.owner, (FragmentVideoListBinding) this.extra, refreshLayout);
    }

    @Override
    public final void accept(Object value) {
        PictureNineActivity.onPieceSaved((PictureNineActivity) this.owner, (File) value, (ArrayList) this.extra);
    }
}
