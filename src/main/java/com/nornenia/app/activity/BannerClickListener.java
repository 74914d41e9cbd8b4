/*
 * Routes a view click to a screen's static handler, chosen by the kind code fixed at construction.
 * The owner and extra objects are stored untyped and cast only when the click arrives.
 */
package com.nornenia.app.activity;

import android.view.View;

import java.util.HashMap;

/**
 * Kind 0 expects a SniffingActivity with its item map.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public BannerClickListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0 makes the click do nothing, and a wrong owner or extra type shows
        // up only when the user taps.
        if (kind == 0) {
            SniffingActivity.onItemClick((SniffingActivity) owner, (HashMap<String, Object>) extra, v);
        }
    }
}
