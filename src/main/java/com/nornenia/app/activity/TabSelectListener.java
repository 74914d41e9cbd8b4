package com.nornenia.app.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Bound to a single list type; a tab selection stores that tab's value under this key on the
 * details activity.
 */
public final class TabSelectListener implements TabLayout.ufeb5ufeb1ufeedu639_2 {
    public final String listType;
    public final VideoDetailsActivity$2 owner;

    public TabSelectListener(VideoDetailsActivity$2 owner, String listType) {
        this.owner = owner;
        this.listType = listType;
    }

    @Override
    public final void ﺯﺵتﻝ(TabLayout.ufeddu62cufeedu642_2 tab) {
        VideoDetailsActivity videoDetailsActivity = this.owner.this$0;
        videoDetailsActivity.setListmap(this.listType, String.valueOf(tab.ﺯﺵتﻝ));
    }

    /**
     * Only the first callback does anything; the other two are no-ops.
     */
    @Override
    public final void بﺙذن() {
    }

    @Override
    public final void ﻝبـق() {
    }
}
