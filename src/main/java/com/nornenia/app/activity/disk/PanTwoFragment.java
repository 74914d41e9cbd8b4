/*
 * Fetches one full result list for the stored keyword and shows it, and a subclass can point it at
 * another site by overriding searchUrl. search stores the keyword and loads at once when the view
 * exists. The refresh listener reaches the package-private load through handleRefresh, and each
 * successful reply replaces the whole list.
 */
package com.nornenia.app.activity.disk;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.CallbackDispatcher;
import com.nornenia.app.activity.ItemClickListener;
import com.nornenia.app.activity.LanMapTypeToken;
import com.nornenia.app.activity.MapListHolder;
import com.nornenia.app.adapter.PanTwoAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentPanBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import util.Callback;

/**
 * Results from maoliyun. A tap shows the share link with 复制 / 打开 (CallbackDispatcher's default
 * branch).
 */
public class PanTwoFragment extends BaseFragment<FragmentPanBinding> {

    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private String keyword = "";

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity activity) {
        PanTwoAdapter adapter = new PanTwoAdapter(listmap);
        adapter.setOnItemClickListener(new CallbackDispatcher(5, this));
        binding.rv.setAdapter(adapter);
        binding.srl.setOnRefreshListener(new ItemClickListener(0, this, binding));
        // One request returns every row, so there is no next page to ask for.
        binding.srl.setEnableLoadMore(false);
    }

    /** Called by DiskSearchActivity with the typed keyword. */
    public void search(String keyword) {
        this.keyword = keyword;
        // Without a binding the keyword waits for a pull to refresh, because onInitView does not
        // load on its own.
        if (binding != null) {
            load(binding.srl);
        }
    }

    /** The site's search address for keyword. */
    String searchUrl(String keyword) {
        return "https://www.maoliyun.com/search?keyword=" + Uri.encode(keyword);
    }

    void load(SmartRefreshLayout srl) {
        if (keyword.isEmpty()) {
            srl.finishRefresh();
            return;
        }
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.url = searchUrl(keyword);
        requestBuilder.build().enqueue(new Callback(1) {
            @Override
            public void onSuccess(Object o) {
                ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
                try {
                    Gson parser = new Gson();
                    // The body becomes a map, and its "list" value is written back to JSON and
                    // read again with the row type so that each row is a HashMap<String, Object>.
                    HashMap<String, Object> map = parser.fromJson((String) o, new LanMapTypeToken().getType());
                    rows = parser.fromJson(parser.toJson(map.get("list")), new MapListHolder().getType());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
                // The old rows are dropped even when parsing failed, so a bad reply shows an empty
                // list.
                listmap.clear();
                // A reply without "list" gives toJson "null", which parses back to null, so rows
                // can be null here.
                if (rows != null) {
                    listmap.addAll(rows);
                }
                binding.rv.getAdapter().notifyDataSetChanged();
                srl.finishRefresh(true);
            }

            @Override
            public void onFailure(Exception error) {
                // On failure the previous rows stay on screen.
                srl.finishRefresh(false);
            }
        });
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

    public static void handleRefresh(PanTwoFragment fragment, FragmentPanBinding binding, SmartRefreshLayout srl) {
        fragment.load(srl);
    }
}
