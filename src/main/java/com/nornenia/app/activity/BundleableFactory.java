/*
 * Item click listener built with a kind; a click casts the item to HashMap, which throws
 * ClassCastException for any non-map item.
 */
package com.nornenia.app.activity;

import android.view.View;

import com.nornenia.app.base.BaseAdapter;

import java.util.HashMap;

public final class BundleableFactory implements BaseAdapter.OnItemClickListener {
    public final int kind;

    public BundleableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        HashMap map = (HashMap) item;
    }
}
