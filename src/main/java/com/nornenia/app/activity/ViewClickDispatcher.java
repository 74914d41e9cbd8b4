/*
 * Routes one click to a static handler on a home fragment, choosing the handler by kind.
 */
package com.nornenia.app.activity;

import android.view.View;

import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;

/**
 * kind fixes the target's type: 10 HomeFragment, 12 (and any other) HomeToolsFragment.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The cast follows kind, so a target of the wrong fragment type fails with a
        // ClassCastException on the first click.
        switch (kind) {
            case 10:
                HomeFragment.openVipVideoParse((HomeFragment) target, view);
                break;
            default:
                HomeToolsFragment.dispatchMusicKw((HomeToolsFragment) target, view);
                break;
        }
    }
}
