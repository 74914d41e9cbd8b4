package com.nornenia.app.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Bound to a single list type; a tab selection stores that tab's value under this key on the
 * details activity.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final String listType;
    public final VideoDetailsActivity.DetailsCallback owner;

    public TabSelectListener(VideoDetailsActivity.DetailsCallback owner, String listType) {
        this.owner = owner;
        this.listType = listType;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        VideoDetailsActivity videoDetailsActivity = this.owner.outer;

        videoDetailsActivity.setListmap(this.listType, String.valueOf(tab.getText()));
    }

    /**
     * Only the first callback does anything; the other two are no-ops.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
