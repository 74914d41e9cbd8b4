/*
 * Builds the home tab: a pager with one AppListFragment per entry of FirstActivity.app, a tab row
 * titled from the same entries, and a banner filled from FirstActivity.rjbanner. The pager and the
 * banner are set up in separate try blocks, so an exception in one leaves the other in place.
 * setTabTitle labels a tab from the titles list by position, and the search card reaches
 * openSearch through a listener. onShow and lazyLoad play the same slide-and-fade entrance.
 */
package com.nornenia.app.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.DispatchingCallback;
import com.nornenia.app.activity.FirstActivity;
import com.nornenia.app.activity.HomeMenuClickListener;
import com.nornenia.app.activity.SearchActivity;
import com.nornenia.app.adapter.Banner2Adapter;
import com.nornenia.app.adapter.LanzouPagerAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentHomeOneBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import model.BannerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeOneFragment extends BaseFragment<FragmentHomeOneBinding> {

	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void onInitView(Bundle savedInstanceState, FragmentHomeOneBinding binding, FragmentActivity activity) {
		binding.iconCard.setOnClickListener(new HomeMenuClickListener(15, this));
		androidx.core.content.res.BindingSteps.showValue(FirstActivity.config, "界面二标题", binding.title);
		androidx.core.content.res.BindingSteps.showValue(FirstActivity.config, "界面二副标题", binding.subtitle);
		try {
			ArrayList<Fragment> fragmentList = new ArrayList<>();
			ArrayList<String> tabTitles = new ArrayList<>();
			// The offscreen limit equals the tab count, so every category page stays alive. With
			// an empty app list the value is 0, which ViewPager2 rejects with an exception; the
			// catch below then leaves the pager without an adapter.
			binding.viewpager.setOffscreenPageLimit(FirstActivity.app.size());
			for (int i = 0; i < FirstActivity.app.size(); i++) {
				// The page and title lists are filled in the same loop, so tab i always matches
				// page i. Each page is built from its entry's category.
				fragmentList.add(new AppListFragment(String.valueOf(FirstActivity.app.get(i).get("类别"))));
				tabTitles.add(String.valueOf(FirstActivity.app.get(i).get("标题")));
			}
			LanzouPagerAdapter pagerAdapter = new LanzouPagerAdapter(requireActivity(), fragmentList);
			binding.viewpager.setAdapter(pagerAdapter);
			new TabLayoutMediator(binding.tabs, binding.viewpager, new DispatchingCallback(0, tabTitles)).attach();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			ArrayList<BannerItem> bannerData = new ArrayList<>();
			for (int i = 0; i < FirstActivity.rjbanner.size(); i++) {
				BannerItem item = new BannerItem();
				// A missing field becomes the text "null" through String.valueOf. When the banner
				// list is empty the loop never runs and the banner is not set up.
				item.imageUrl = String.valueOf(FirstActivity.rjbanner.get(i).get("图片"));
				item.link = String.valueOf(FirstActivity.rjbanner.get(i).get("链接"));
				item.title = String.valueOf(FirstActivity.rjbanner.get(i).get("标题"));
				bannerData.add(item);

				binding.banner.setAdapter(new Banner2Adapter())
						.setLifecycleRegistry(getLifecycle())
						.create(bannerData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void openSearch(View view) {
		Intent intent = new Intent(context, SearchActivity.class);
		startActivity(intent);
	}

	public static void openSearch(HomeOneFragment instance, View view) {
		instance.openSearch(view);
	}

	/**
	 * position indexes into the same titles list that was built alongside the pages, so it stays
	 * within range for every page.
	 */
	public static void setTabTitle(List<String> tabTitles, TabLayout.Tab tab, int position) {
		tab.setText(tabTitles.get(position));
	}

	@Override
	public void onHidden() { }

	@Override
	public void onShow() {
		ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 120f, 0f);
		translationYAnimator.setDuration(1000);
		translationYAnimator.start();

		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0f, 1f);
		alphaAnimator.setDuration(1000);
		alphaAnimator.start();
	}

	@Override
	public void lazyLoad() {
		ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 120f, 0f);
		translationYAnimator.setDuration(1000);
		translationYAnimator.start();

		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0f, 1f);
		alphaAnimator.setDuration(1000);
		alphaAnimator.start();
	}

}
