/*
 * Sends the typed name to the catalogue search API as a POST and lists the matching apps. search
 * validates the field and enqueues the request. SearchCallback parses the reply and sets a fresh
 * adapter each time, so earlier results are replaced rather than added to.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornenia.app.adapter.App1Adapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivitySearchBinding;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import config.ApiConfig;
import http.HttpRequestBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import util.Callback;

/**
 * Searches the app catalogue by name; a result opens AppDetailsActivity.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.ctl.setTitle("应用搜索");
        binding.ctl.setSubtitle("搜索软件库中的应用");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.button.setOnClickListener(new ActivityClickListener3(13, this));
    }

    private void search(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("请输入关键词");
            // setError already turns error display on; the explicit call keeps it on after a
            // previous search switched it off.
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
        try {
            HttpRequestBuilder request = new HttpRequestBuilder();
            // The base address comes from ApiConfig, and the endpoint path is appended to it.
            request.url = ApiConfig.getUrl("2787bdd7ccc69b3705aee68b5fa919b6f4588e68af").concat("api/search.php");
            request.addParam("name", String.valueOf(binding.textInputEditText.getText()));
            request.post().enqueue(new SearchCallback(this));
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is rethrown unchecked rather than shown to the user, so it ends
            // the app instead of leaving an empty list.
            throw new RuntimeException(e);
        }
    }

    public static void handleClick(SearchActivity activity, View view) {
        activity.search(view);
    }

    /**
     * Reply of the search: the "list" entries fill the result list.
     */
    public static final class SearchCallback extends Callback {
        /**
         * Reference back to the activity, used to reach its binding once the reply arrives.
         */
        public final SearchActivity outer;

        SearchCallback(SearchActivity outer) {
            super(1);
            this.outer = outer;
        }

        @Override
        public void onSuccess(Object o) {
            try {
                Gson parser = new Gson();
                HashMap<String, Object> map = parser.fromJson((String) o, new MapTypeToken().getType());
                // The "list" value comes out of the first parse as Gson's generic structures.
                // Writing it back to JSON and parsing it again with the list type yields maps in
                // the expected shape. A missing "list" serialises as null and parses back to null,
                // and the next line substitutes an empty list.
                ArrayList<HashMap<String, Object>> list = parser.fromJson(parser.toJson(map.get("list")), new ArrayListMapTypeToken().getType());
                App1Adapter adapter = new App1Adapter(list == null ? new ArrayList<>() : list);
                adapter.setOnItemClickListener(new ViewCallback(3, this));
                outer.binding.recyclerView.setAdapter(adapter);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
