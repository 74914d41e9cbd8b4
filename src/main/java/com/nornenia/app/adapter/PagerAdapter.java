/*
 * Serves a fixed list of fragments to a ViewPager, with optional tab titles taken from a parallel
 * list. Page count and page lookup both come straight from the fragment list.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    /**
     * Titles are matched to pages by index, so this list needs at least as many entries as the
     * fragment list, or getPageTitle throws for the higher pages.
     */
    private List<String> tab;

    public PagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public PagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> title) {
        super(fm);
        this.fragments = fragments;
        this.tab = title;
    }

    /**
     * The empty body skips FragmentPagerAdapter's own destroyItem, so a page's fragment is not
     * detached when it scrolls out of range. Fragments stay attached once they are created.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (tab != null) {
            return tab.get(position);
        } else {
            // With no title list, the base implementation is used, which returns null.
            return super.getPageTitle(position);
        }
    }
}
