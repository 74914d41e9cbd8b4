package com.nornenia.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * The same pager adapter under the name HomeOneFragment uses.
 */
public class LanzouPagerAdapter extends ViewPager2Adapter {

    public LanzouPagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity, fragments);
    }
}
