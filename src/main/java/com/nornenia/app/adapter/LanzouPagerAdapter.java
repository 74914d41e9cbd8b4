/*
 * Adds nothing to ViewPager2Adapter; it passes the activity and the fragment list straight to it.
 */
package com.nornenia.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Pager of the home tab's app categories (HomeOneFragment).
 */
public class LanzouPagerAdapter extends ViewPager2Adapter {

    public LanzouPagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity, fragments);
    }
}
