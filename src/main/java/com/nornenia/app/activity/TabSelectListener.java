/*
 * Passes the selected tab's label as the source name to the details screen, which redraws from the
 * JSON captured at construction; unselect and reselect are ignored.
 */
package com.nornenia.app.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab selection shows the episodes of that tab's source out of sourcesJson.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final String sourcesJson;
    public final VideoDetailsActivity.DetailsCallback owner;

    public TabSelectListener(VideoDetailsActivity.DetailsCallback owner, String sourcesJson) {
        this.owner = owner;
        this.sourcesJson = sourcesJson;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // String.valueOf gives "null" for a tab without text instead of failing.
        this.owner.outer.showSource(this.sourcesJson, String.valueOf(tab.getText()));
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
