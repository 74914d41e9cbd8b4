/*
 * Runs one keyword search against three result pages at once. The pages are PanTwoFragment,
 * PanThreeFragment and PanFourFragment in a view pager, with tab titles taken from titles, and the
 * search button hands the trimmed keyword to all three. Any other click closes the screen, and the
 * insets callback pads the pager's bottom by the system bar height. The static methods bridge
 * outside listener objects to the private handlers.
 */
package com.nornenia.app.activity.disk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.nornenia.app.R;
import com.nornenia.app.activity.ActivityAdapterCallbacks;
import com.nornenia.app.activity.ButtonClickListener;
import com.nornenia.app.activity.DpiApplyListener;
import com.nornenia.app.activity.ViewClickListener;
import com.nornenia.app.adapter.LanzouPagerAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityDiskSearchBinding;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import toast.ToastUtils;

/**
 * 网盘搜索: one search box over three result pages, each page asking its own site.
 */
public class DiskSearchActivity extends BaseActivity<ActivityDiskSearchBinding> {

    /**
     * Indexed by tab position, so its order must match the order of fragments.
     */
    private final String[] titles = {"线路一", "线路二", "线路三"};
    /**
     * Filled once in initActivity; onClick casts by index, so reordering the adds breaks the casts
     * there.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("网盘搜索");
        binding.ctl.setSubtitle("搜索网盘分享的资源");
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(16, this));
        binding.search.setOnClickListener(new ButtonClickListener(18, this));
        ViewUtils.doOnApplyWindowInsets(binding.viewpager, new ActivityAdapterCallbacks(1, this));
        fragments.add(new PanTwoFragment());
        fragments.add(new PanThreeFragment());
        fragments.add(new PanFourFragment());
        binding.viewpager.setAdapter(new LanzouPagerAdapter(this, fragments));
        // A limit equal to the page count keeps every page alive, so results stay when switching
        // tabs.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        new TabLayoutMediator(binding.tabs, binding.viewpager, new DpiApplyListener(1, this)).attach();
    }

    private void onClick(View v) {
        // Only the search button's id triggers a search; the navigation click and any other view
        // go back.
        if (v.getId() != R.id.search) {
            onBackPressed();
            return;
        }
        String keyword = String.valueOf(binding.textInputEditText.getText()).trim();
        // Empty or spaces-only input shows a toast and searches nothing.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.makeText(context, "输入不能为空").show();
            return;
        }
        // Every page searches the same keyword, so switching tabs shows the other sites' results.
        ((PanTwoFragment) fragments.get(0)).search(keyword);
        ((PanThreeFragment) fragments.get(1)).search(keyword);
        ((PanFourFragment) fragments.get(2)).search(keyword);
    }

    private WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // Keeps the last rows above the navigation bar.
        padding.bottom += insets.getSystemWindowInsetBottom();
        // The padding passed in is changed and then applied to the view, and the insets are
        // returned unchanged.
        padding.applyToView(view);
        return insets;
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }

    public static void handleClick(DiskSearchActivity activity, View v) {
        activity.onClick(v);
    }

    public static WindowInsetsCompat applyInsets(DiskSearchActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        return activity.onApplyInsets(view, insets, padding);
    }

    public static void onTabChanged(DiskSearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitle(tab, position);
    }
}
