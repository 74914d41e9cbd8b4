/*
 * Routes a view click to one of three static handlers chosen by the kind number, casting target to
 * the type that handler takes. The creator must pair each kind with a matching target, or the cast
 * throws ClassCastException when the click arrives.
 */
package com.nornenia.app.activity;

import android.view.View;

import com.nornenia.app.adapter.Banner2Adapter;
import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;

import model.BannerItem;

/**
 * kind fixes the target's type: 9 a banner item, 10 HomeFragment, 12 HomeToolsFragment.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 9:
                Banner2Adapter.openLink((BannerItem) target, view);
                break;
            case 10:
                HomeFragment.openPlacard((HomeFragment) target, view);
                break;
            // Every kind other than 9 or 10 lands here, so target must then be a
            // HomeToolsFragment.
            default:
                HomeToolsFragment.dispatchHoroscopeList((HomeToolsFragment) target, view);
                break;
        }
    }
}
