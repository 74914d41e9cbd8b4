/*
 * Builds a tabbed pager from FirstActivity.lanzou: each entry yields one LanAppListFragment page,
 * built from the entry's link, its index and its pinned rows, plus a tab titled from the entry's
 * title. Titles come from FirstActivity.config, and the icon card's listener is given this
 * fragment. Any exception while building the pages is printed and leaves the tabs unattached.
 */
package com.nornenia.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import homeclick.TabTitleProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.nornenia.app.activity.ButtonClickListener;
import com.nornenia.app.activity.FirstActivity;
import com.nornenia.app.activity.SearchLanActivity;
import com.nornenia.app.adapter.ViewPager2Adapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentHomeLanBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeLanFragment extends BaseFragment<FragmentHomeLanBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Adapter holding the page fragments created in onInitView; it is assigned once, there.
     */
    private ViewPager2Adapter mAdapter;

    @Override
    public void onShow() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeLanBinding binding, FragmentActivity activity) {
        androidx.core.content.res.BindingSteps.showValue(FirstActivity.config, "界面二标题", binding.title);
        androidx.core.content.res.BindingSteps.showValue(FirstActivity.config, "界面二副标题", binding.subtitle);
        //搜索资源
        binding.iconCard.setOnClickListener(new ButtonClickListener(21,this));
        try {
            ArrayList<Fragment> arrayList = new ArrayList<>();
            ArrayList<CharSequence> tabList = new ArrayList<>();
            for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
                // The pinned value is round-tripped through Gson to get a typed list of maps; a
                // missing key serializes to "null" and comes back as null, so the page gets a null
                // list.
                LanAppListFragment page = new LanAppListFragment(String.valueOf(FirstActivity.lanzou.get(i).get("链接")), i,
                        (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get("置顶")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
                arrayList.add(page);
                tabList.add(String.valueOf(FirstActivity.lanzou.get(i).get("标题")));
            }
            mAdapter = new ViewPager2Adapter(context, arrayList);
            binding.viewpager.setAdapter(mAdapter);
            // The limit equals the page count, so every page stays alive once created; with an
            // empty list the limit is 0, which ViewPager2 rejects with IllegalArgumentException,
            // sending control to the catch below.
            binding.viewpager.setOffscreenPageLimit(arrayList.size());
            // The mediator creates one tab per page and takes each title from tabList by position.
            new TabLayoutMediator(binding.tabs, binding.viewpager, new TabTitleProvider(tabList)).attach();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * 蓝奏搜索
     */
    private void startSearchLan(View view) {
        Intent intent = new Intent(context, SearchLanActivity.class);
        startActivity(intent);
    }

    /**
     * Sets the tab's text from the list at the same position; the position must be within the list
     * or get throws IndexOutOfBoundsException.
     */
    private static void applyTabTitle(List<CharSequence> list, TabLayout.Tab tab, int position) {
        tab.setText(list.get(position));
    }

    public static void setTabTitle(List<CharSequence> list, TabLayout.Tab tab, int position) {
        applyTabTitle(list, tab, position);
    }

    public static void openSearchLan(HomeLanFragment instance, View view) {
        instance.startSearchLan(view);
    }
}
