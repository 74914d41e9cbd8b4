package com.nornenia.app.fragment;

import android.os.Bundle;

import androidx.constraintlayout.core.state.TaggedCallbackDispatcher;
import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.ArrayListMapTypeTokenC;
import com.nornenia.app.activity.ForwardingCallback;
import com.nornenia.app.activity.HashMapTypeRef;
import com.nornenia.app.adapter.VideoAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentVideoListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;
import json.JsonParser;
import util.Callback;

/**
 * One video category: rows ("title", "img", "url") played on tap, pulled up for the next page.
 */
public class VideoListFragment extends BaseFragment<FragmentVideoListBinding> {
    public final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final String type;
    private VideoAdapter adapter;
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
        builder.build().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object o) {
                try {
                    JsonParser parser = new JsonParser();
                    HashMap<String, Object> map = parser.fromJson((String) o, new HashMapTypeRef().type);
                    ArrayList<HashMap<String, Object>> list = parser.fromJson(parser.toJson(map.get("list")), new ArrayListMapTypeTokenC().type);
                    if (pg == 1) {
                        listmap.clear();
                    }
                    listmap.addAll(list);
                    page = pg;
                    adapter.notifyDataSetChanged();
                    binding.srl.finishRefresh();
                    binding.srl.finishLoadMore(0, true, list.isEmpty());
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                binding.srl.finishRefresh(false);
                binding.srl.finishLoadMore(false);
            }
        });
    }

    public static void loadMore(VideoListFragment instance, FragmentVideoListBinding binding, RefreshLayout layout) {
        instance.load(instance.page + 1);
    }
}
