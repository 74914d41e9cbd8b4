package com.nornenia.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.ArrayListMapTypeTokenG;
import com.nornenia.app.activity.MapTypeRef2;
import com.nornenia.app.activity.MultiCallbackHandler;
import com.nornenia.app.adapter.InformListAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentInformListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;
import json.JsonParser;
import util.Callback;

/**
 * Notices of one source (rows "name", "date", "img", "id"); a tap opens the notice.
 */
public class InformListFragment extends BaseFragment<FragmentInformListBinding> {
    private final String type;
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private InformListAdapter adapter;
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
        builder.build().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object o) {
                try {
                    JsonParser parser = new JsonParser();
                    HashMap<String, Object> map = parser.fromJson((String) o, new MapTypeRef2().type);
                    ArrayList<HashMap<String, Object>> list = parser.fromJson(parser.toJson(map.get("list")), new ArrayListMapTypeTokenG().type);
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
}
