/*
 * Caches the child views of one item view by id, so repeated lookups skip searching the view tree.
 */
package com.nornenia.app.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class AbsHolder extends RecyclerView.ViewHolder {

    private View mView;

    private SparseArray<View> mViews = new SparseArray<>();

    public AbsHolder(View itemView) {
        super(itemView);
        this.mView = itemView;
    }

    /**
     * The first call for an id searches the item view and stores what it finds. A null result is
     * stored too, but it still misses on the next get, so an absent id is searched again on every
     * call.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }
}
