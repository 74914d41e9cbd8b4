/*
 * Loads one video type page by page into listmap via PageCallback. Refresh asks for page 1 and
 * replaces the rows. Load-more is handed to ForwardingCallback, and loadMore asks for page + 1 and
 * appends. page moves only in the shown override, after a page's rows arrived, and the first page
 * comes from lazyLoad's autoRefresh.
 */
package com.nornenia.app.fragment;

import android.os.Bundle;

import androidx.constraintlayout.core.state.TaggedCallbackDispatcher;
import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.ForwardingCallback;
import com.nornenia.app.adapter.VideoAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.base.PageCallback;
import com.nornenia.app.databinding.FragmentVideoListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;

/**
 * One video category: rows ("title", "img", "url") played on tap, pulled up for the next page.
 */
public class VideoListFragment extends BaseFragment<FragmentVideoListBinding> {
    public final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final String type;
    private VideoAdapter adapter;
    /**
     * Last page that arrived. Example: after pages 1 and 2, loadMore requests 3, and a failure
     * keeps it at 2 for the retry.
     */
    private int page = 1;

    public VideoListFragment(String type) {
        this.type = type;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVideoListBinding binding, FragmentActivity activity) {
        adapter = new VideoAdapter(listmap);
        adapter.setOnItemClickListener(new TaggedCallbackDispatcher(0, this));
        binding.rv.setAdapter(adapter);
        binding.srl.setOnRefreshListener(layout -> load(1));
        binding.srl.setOnLoadMoreListener(new ForwardingCallback(this, binding));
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
        builder.url = "https://data.example/video/list?type=" + type + "&page=" + pg;
        builder.build().enqueue(new PageCallback(listmap, adapter, binding.srl, pg == 1) {
            @Override
            protected void shown() {
                page = pg;
            }
        });
    }

    public static void loadMore(VideoListFragment instance, FragmentVideoListBinding binding, RefreshLayout layout) {
        // page is read at call time, so two pulls before a reply both ask for the same page.
        instance.load(instance.page + 1);
    }
}
