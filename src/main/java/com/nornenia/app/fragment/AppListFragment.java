package com.nornenia.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.ArrayListMapTypeTokenC;
import com.nornenia.app.activity.DispatchingCallback;
import com.nornenia.app.activity.MapTypeToken2;
import com.nornenia.app.adapter.AppListAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentAppListBinding;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import codec.Decoder;
import http.HttpRequest;
import json.JsonException;
import json.JsonParser;
import util.Callback;

/**
 * One category page of the home app list; a tap opens AppDetailsActivity with the row's appid.
 */
public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    private final String category;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    public AppListFragment(String category) {
        this.category = category;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        try {
            HttpRequest request = new HttpRequest();
            request.url = Decoder.decode("2787bdd7ccc69b3705aee68b5fa919b6f4588e68af").concat("api/app.php");
            request.addParam("type", category);
            request.post().enqueue(new Callback(1) {
                @Override
                public void onSuccess(Object o) {
                    try {
                        JsonParser parser = new JsonParser();
                        HashMap<String, Object> map = parser.fromJson((String) o, new MapTypeToken2().type);
                        listmap = parser.fromJson(parser.toJson(map.get("list")), new ArrayListMapTypeTokenC().type);
                        AppListAdapter adapter = new AppListAdapter(listmap);
                        adapter.setOnItemClickListener(new DispatchingCallback(5, AppListFragment.this));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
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
