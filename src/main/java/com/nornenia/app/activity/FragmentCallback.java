/*
 * Maps three listener interfaces onto static handlers that take a stored owner and a stored second
 * argument. Every method ignores kind and casts owner and arg to fixed types, so an instance must
 * be registered only for the listener whose types it was built with.
 */
package com.nornenia.app.activity;

import android.view.View;

import com.nornenia.app.activity.disk.PanThreeFragment;
import com.nornenia.app.activity.movie.MovieSearchFragment;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.FragmentMovieBinding;
import com.nornenia.app.databinding.FragmentPanBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * The callbacks cast owner and arg to fixed types.
 */
public final class FragmentCallback implements BaseAdapter.OnItemClickListener, refresh.RefreshListener, OnLoadMoreListener {
    // Selects which callback body runs for the shared owner and argument.
    public final int kind;

    public final Object owner;

    public final Object arg;

    public FragmentCallback(int i, Object obj, Object obj2){
        this.kind = i;
        this.owner = obj;
        this.arg = obj2;
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshView) {
        // Needs a PanThreeFragment owner and its FragmentPanBinding as arg.
        PanThreeFragment.handleDataLoaded((PanThreeFragment) this.owner, (FragmentPanBinding) this.arg, refreshView);
    }

    @Override
    public final void onItemClick(View view, int position, Object clicked) {
        // A plain item click is sent to RandomActivity.handleItemLongClick, with the stored View
        // as an extra argument.
        RandomActivity.handleItemLongClick((RandomActivity) this.owner, (View) this.arg, view, (HashMap) clicked, position);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        // Needs a MovieSearchFragment owner and a FragmentMovieBinding as arg.
        MovieSearchFragment.handleRefresh((MovieSearchFragment) this.owner, (FragmentMovieBinding) this.arg, smartRefreshLayout);
    }
}
