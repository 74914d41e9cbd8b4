/*
 * Shows one VideoListFragment per title, each given its 1-based position as a string, so 热门 gets
 * "1" and 游戏 gets "4". TabLayoutMediator labels each tab from titles by position, and the floating
 * button opens VideoSearchActivity.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.nornenia.app.adapter.ViewPager2Adapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityVideoBinding;
import com.nornenia.app.fragment.VideoListFragment;

import java.util.ArrayList;

/**
 * Video lists: one tab per category, and a button to the video search.
 */
public class VideoActivity extends BaseActivity<ActivityVideoBinding> {
    /**
     * Order matters: title i becomes category "i+1", and adding a title adds a tab and a fragment.
     */
    private final String[] titles = {"热门", "搞笑", "影视", "游戏"};

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("视频");
        binding.ctl.setSubtitle("点击播放");
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(new VideoListFragment(String.valueOf(i + 1)));
        }
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, fragments));
        // attach must come after setAdapter, since TabLayoutMediator throws if the ViewPager2 has
        // no adapter yet.
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(titles[position])).attach();
        binding.fab.setOnClickListener(new ActivityClickListener3(14, this));
    }

    private void openSearch(View view) {
        startActivity(new Intent(context, VideoSearchActivity.class));
    }

    public static void handleClick(VideoActivity instance, View view) {
        instance.openSearch(view);
    }
}
