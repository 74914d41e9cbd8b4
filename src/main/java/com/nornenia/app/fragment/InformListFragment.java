/*
 * Loads notices of one type a page at a time into listmap through PageCallback. Refresh asks for
 * page 1 and replaces the rows; load-more asks for page + 1 and appends. The adapter is created
 * before any load so the callback always has it, and lazyLoad's autoRefresh brings the first page.
 */
package com.nornenia.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.MultiCallbackHandler;
import com.nornenia.app.adapter.InformListAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.base.PageCallback;
import com.nornenia.app.databinding.FragmentInformListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;

/**
 * Notices of one source (rows "name", "date", "img", "id"); a tap opens the notice.
 */
public class InformListFragment extends BaseFragment<FragmentInformListBinding> {
    private final String type;
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private InformListAdapter adapter;
    /**
     * Last page that arrived; the shown override sets it only after the rows were added, so a
     * failed page is asked for again. Example: page is 2, load-more requests 3, and a failure
     * leaves it at 2.
     */
    private int page = 1;

    public InformListFragment(String type) {
        this.type = type;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentInformListBinding binding, FragmentActivity activity) {
        adapter = new InformListAdapter(listmap);
        adapter.setOnItemClickListener(new MultiCallbackHandler(2, this));
        binding.rv.setAdapter(adapter);
        binding.srl.setOnRefreshListener(layout -> load(1));
        binding.srl.setOnLoadMoreListener(layout -> load(page + 1));
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    private void load(int pg) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = "https://data.example/inform/list?type=" + type + "&page=" + pg;
        builder.build().enqueue(new PageCallback(listmap, adapter, binding.srl, pg == 1) {
            @Override
            protected void shown() {
                page = pg;
            }
        });
    }
}
