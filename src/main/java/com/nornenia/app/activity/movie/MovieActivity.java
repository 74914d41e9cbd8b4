/*
 * Builds the film library screen: one MovieFragment per entry of titles, shown in a ViewPager2
 * whose tabs take their labels from the same array. The mediator and the floating button get
 * listener objects, and the static methods at the end give code outside the class a way to reach
 * the private setTabTitle and openSearch.
 */
package com.nornenia.app.activity.movie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nornenia.app.activity.ActivityClickListener3;
import com.nornenia.app.activity.ViewCallback;
import com.nornenia.app.adapter.ViewPager2Adapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityMovieBinding;

import java.util.ArrayList;

/**
 * Film library: one tab of posters per category, and a button to the search screen.
 */
public class MovieActivity extends BaseActivity<ActivityMovieBinding> {
    /**
     * Order matters: index i becomes category id i + 1, so the second title's tab loads category
     * "2".
     */
    private final String[] titles = {"电影", "电视剧", "综艺", "动漫"};

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("影视大全");
        binding.ctl.setSubtitle("海量影视在线观看");
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // The category ids of the film API start at 1.
            fragments.add(new MovieFragment(String.valueOf(i + 1)));
        }
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, fragments));
        new TabLayoutMediator(binding.tabs, binding.viewpager, new ViewCallback(6, this)).attach();
        binding.fab.setOnClickListener(new ActivityClickListener3(16, this));
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        // position indexes titles directly; pager and titles have the same length because one
        // fragment is made per title.
        tab.setText(titles[position]);
    }

    private void openSearch(View view) {
        startActivity(new Intent(context, MovieSearchActivity.class));
    }

    public static void handleClick(MovieActivity instance, View view) {
        instance.openSearch(view);
    }
    public static void configureTab(MovieActivity instance, TabLayout.Tab tab, int position) {
        instance.setTabTitle(tab, position);
    }
}
