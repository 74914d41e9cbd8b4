/*
 * Loads one category of the app list each time the view is created. onInitView posts the category
 * as "type" to the decoded base address plus api/app.php, and the reply's "list" becomes a new
 * AppListAdapter set on the list view. lazyLoad and the show hooks do nothing, so the list is
 * fetched anew whenever the view is rebuilt.
 */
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
import http.HttpRequestBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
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
            HttpRequestBuilder request = new HttpRequestBuilder();
            request.url = Decoder.decode("2787bdd7ccc69b3705aee68b5fa919b6f4588e68af").concat("api/app.php");
            request.addParam("type", category);
            request.post().enqueue(new Callback(1) {
                @Override
                public void onSuccess(Object o) {
                    try {
                        Gson parser = new Gson();
                        HashMap<String, Object> map = parser.fromJson((String) o, new MapTypeToken2().getType());
                        // listmap is replaced by the parsed list rather than filled, so the field
                        // and the new adapter share that list.
                        listmap = parser.fromJson(parser.toJson(map.get("list")), new ArrayListMapTypeTokenC().getType());
                        AppListAdapter adapter = new AppListAdapter(listmap);
                        adapter.setOnItemClickListener(new DispatchingCallback(5, AppListFragment.this));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        } catch (UnsupportedEncodingException e) {
            // Decoding may throw UnsupportedEncodingException; it is rethrown unchecked, which
            // fails view creation.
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
