/*
 * Builds a tabbed pager with one InformListFragment per title, the fragment at index i getting the
 * type "i". The tab mediator labels the tabs from titles; onTabChanged sets a tab's text to the
 * title at its position.
 */
package com.nornenia.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nornenia.app.activity.DpiApplyListener;
import com.nornenia.app.adapter.ViewPager2Adapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentHomeXianbaoBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Deals and notices ("线报"): one tab of notices per source.
 */
public class HomeXianbaoFragment extends BaseFragment<FragmentHomeXianbaoBinding> {
    private final List<String> titles = Arrays.asList("最新", "京东", "淘宝", "拼多多");

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeXianbaoBinding binding, FragmentActivity activity) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // The type is the title's index as text, "0" to "3", so reordering titles changes
            // which type each tab asks for.
            fragments.add(new InformListFragment(String.valueOf(i)));
        }
        binding.viewpager.setAdapter(new ViewPager2Adapter(activity, fragments));
        new TabLayoutMediator(binding.tabs, binding.viewpager, new DpiApplyListener(0, titles)).attach();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void lazyLoad() {
    }

    public static void onTabChanged(List list, TabLayout.Tab tab, int position) {
        // String.valueOf accepts any entry of the raw list; position must lie within it.
        tab.setText(String.valueOf(list.get(position)));
    }
}
