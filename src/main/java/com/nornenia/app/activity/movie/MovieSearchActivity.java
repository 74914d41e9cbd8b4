/*
 * Builds the film search screen: one MovieSearchFragment per category title in a ViewPager2, with
 * tabs labelled from the same array. search passes the typed text to every category fragment at
 * once. Back navigation, insets, tab labels and the input's end icon go through listener objects,
 * and the static methods at the end give code outside the class a way to reach the private
 * handlers.
 */
package com.nornenia.app.activity.movie;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nornenia.app.activity.DispatchCallback;
import com.nornenia.app.activity.EndIconListener;
import com.nornenia.app.activity.ToolsClickListener;
import com.nornenia.app.activity.ViewCallback;
import com.nornenia.app.adapter.ViewPager2Adapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityMovieSearchBinding;

import java.util.ArrayList;

/**
 * Film search: the keyword is searched in each category tab.
 */
public class MovieSearchActivity extends BaseActivity<ActivityMovieSearchBinding> {
    private final String[] titles = {"电影", "电视剧", "综艺", "动漫"};
    /**
     * Kept as a field so search can reach every tab's fragment after setup.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("影视搜索");
        binding.ctl.setSubtitle("输入影片名称搜索");
        binding.toolbar.setNavigationOnClickListener(new ToolsClickListener(15, this));
        ViewUtils.doOnApplyWindowInsets(binding.viewpager, new DispatchCallback(0, this));
        for (int i = 0; i < titles.length; i++) {
            fragments.add(new MovieSearchFragment(String.valueOf(i + 1)));
        }
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, fragments));
        new TabLayoutMediator(binding.tabs, binding.viewpager, new ViewCallback(7, this)).attach();
        binding.textInputLayout.setEndIconOnClickListener(new EndIconListener(12, this));
    }

    private WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // Keeps the last rows above the navigation bar.
        padding.bottom += insets.getSystemWindowInsetBottom();
        padding.applyToView(view);
        // The insets are returned unconsumed, so other views still receive them.
        return insets;
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }

    private void search(View view) {
        // An empty field sets an error on the input layout and sends nothing to the fragments.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("输入不能为空");
            return;
        }
        // Clears an error left by an earlier empty search.
        binding.textInputLayout.setErrorEnabled(false);
        // Each entry is a MovieSearchFragment, since those are the only fragments added; a tab
        // whose view is not yet created stores the keyword and searches once its view exists.
        for (Fragment fragment : fragments) {
            ((MovieSearchFragment) fragment).search(String.valueOf(binding.textInputEditText.getText()));
        }
    }

    public static WindowInsetsCompat applyWindowInsets(MovieSearchActivity instance, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        return instance.applyInsets(view, insets, padding);
    }
    public static void configureTab(MovieSearchActivity instance, TabLayout.Tab tab, int position) {
        instance.setTabTitle(tab, position);
    }
    public static void onClick(MovieSearchActivity instance, View view) {
        instance.search(view);
    }
    public static void onToolsClick(MovieSearchActivity instance, View view) {
        instance.onBackPressed();
    }
}
