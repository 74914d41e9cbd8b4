/*
 * Acts both as an adapter item-click listener and as a tab-configuration strategy for a
 * TabLayoutMediator, with kind choosing which screen handles each call. The two callbacks test
 * different kind values: item clicks check for 0 and tab setup checks for 1. Each callback sends
 * every other value to its second branch.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.nornenia.app.activity.disk.DiskSearchActivity;
import com.nornenia.app.activity.movie.MovieDetailsActivity;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.fragment.HomeXianbaoFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;
import java.util.List;

import toast.ToastUtils;

public final class DpiApplyListener implements BaseAdapter.ItemClickListener, TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public DpiApplyListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // Kind 0 copies the item's "name" entry to the system clipboard as plain text and shows a
        // toast. String.valueOf turns a missing entry into the text "null". Every other kind
        // forwards the click to MovieDetailsActivity.
        if (kind == 0) {
            AbbreviationCallback callback = (AbbreviationCallback) target;
            HashMap<String, Object> map = (HashMap<String, Object>) item;
            AbbreviationActivity activity = callback.outer;
            ClipboardManager clipboard = (ClipboardManager) activity.context.getSystemService("clipboard");
            clipboard.setPrimaryClip(ClipData.newPlainText("clipboard", String.valueOf(map.get("name"))));
            ToastUtils.makeText(activity, "\u590d\u5236\u6210\u529f").show();
        } else {
            MovieDetailsActivity.onItemClick((MovieDetailsActivity) target, view, (HashMap<String, Object>) item, position);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kind 1 configures tabs for DiskSearchActivity; any other kind treats target as the list
        // that HomeXianbaoFragment's tab handler receives.
        if (kind == 1) {
            DiskSearchActivity.onTabChanged((DiskSearchActivity) target, tab, position);
        } else {
            HomeXianbaoFragment.onTabChanged((List) target, tab, position);
        }
    }
}
