/*
 * Shows the listing behind the link str, with the pinned rows passed to the constructor first.
 * onInitView requests str and hands the reply to LanAppClickHandler, which appends the listing.
 * The fields are public because that handler writes map and list and reads listmap and binding.
 */
package com.nornenia.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.ItemActionListener;
import com.nornenia.app.adapter.LanAppListAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentLanAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;

/**
 * One Lanzou page of the home "Lan" tab: the pinned rows first, then the listing of the share
 * link str. Taps go through ItemActionListener to LanFloderActivity or LanAppDetailsActivity.
 */
public class LanAppListFragment extends BaseFragment<FragmentLanAppListBinding> {
    public String str;
    public int position;
    public HashMap<String, Object> map = new HashMap<>();
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    public LanAppListFragment(String url, int position, ArrayList<HashMap<String, Object>> pinned) {
        this.str = url;
        this.position = position;
        if (pinned != null) {
            // The pinned rows are added to this fragment's own list, but the row maps themselves
            // are shared with the caller. A null argument means no pinned rows.
            listmap.addAll(pinned);
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentLanAppListBinding binding, FragmentActivity activity) {
        LanAppClickHandler handler = new LanAppClickHandler(this);
        LanAppListAdapter adapter = new LanAppListAdapter(listmap);
        adapter.setOnItemClickListener(new ItemActionListener(0, handler));
        binding.rv.setAdapter(adapter);
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.url = str;
        // The request goes out on each view creation rather than in lazyLoad. Its handler is the
        // same object the click listener carries.
        requestBuilder.build().enqueue(handler);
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
}
