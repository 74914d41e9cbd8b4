/*
 * Base RecyclerView adapter that leaves layout choice, holder creation and binding to subclasses
 * through abstract hooks. onCreateViewHolder inflates the layout id from setLayoutId and wraps the
 * view through getViewHolder. Each later bind takes the item at that position from the shared data
 * list. Binds that carry payloads go to the four-argument bindData, which does nothing unless a
 * subclass overrides it.
 */
package com.nornenia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter基类
 */
public abstract class AbsRVAdapter<T, Holder extends AbsHolder> extends RecyclerView.Adapter<Holder> {
    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * 数据源
     */
    protected List<T> mData;

    protected String TAG;



    public AbsRVAdapter(Context ctx, List<T> data) {
        new ArrayList<>();
        // The caller's list is kept by reference, so the item count and binds reflect later
        // changes to it once the adapter is notified.
        this.mData = data;
        this.mContext = ctx;
        // TAG becomes the last dot-separated part of the runtime class name; for example,
        // "com.nornenia.app.adapter.ApkAdapter" gives "ApkAdapter".
        String[] split = this.getClass().getName().split("\\.");
        TAG = split[split.length - 1];
    }

    /**
     * 设置布局id
     */
    public abstract int setLayoutId(int viewType);

    /**
     * 返回实现类
     */
    public abstract Holder getViewHolder(View view, int viewType);

    /**
     * 填充数据
     */
    public abstract void bindData(Holder holder, int position, T t);

    /**
     * 局部刷新时填充数据
     */
    public void bindData(Holder holder, int position, T t, List<Object> payload) {
    }

    /**
     * Holds whichever holder onCreateViewHolder built most recently.
     */
    Holder holder;
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(setLayoutId(viewType), parent, false);
        holder = getViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindData(holder, position, mData.get(position));
    }


    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        // A null or empty payload list means a full rebind, the same as the two-argument overload.
        if (payloads == null || payloads.isEmpty()) {
            bindData(holder, position, mData.get(position));
        } else {
            bindData(holder, position, mData.get(position), payloads);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public Context getContext() {
        return mContext;
    }
}
