/*
 * Lists a keyword's results page by page. search stores the keyword and reloads page 1, the
 * refresh and load-more listeners get a way to the private load through the static methods at the
 * end, and load sends the request with a PageCallback that fills listmap. The field page moves
 * only when a page's callback reaches shown(), so the next load-more asks for the page after the
 * last one shown.
 */
package com.nornenia.app.activity.disk;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.ForwardingCallback;
import com.nornenia.app.activity.FragmentCallback;
import com.nornenia.app.adapter.PanTwoAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.base.PageCallback;
import com.nornenia.app.databinding.FragmentPanBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;

/**
 * Third result page: pull to refresh and load more, a page at a time, from data.example/pan,
 * which answers the rows ("list") of a keyword's page.
 */
public class PanThreeFragment extends BaseFragment<FragmentPanBinding> {

    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private String keyword = "";
    /**
     * Last page shown; stays 1 until a result arrives.
     */
    private int page = 1;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity activity) {
        binding.rv.setAdapter(new PanTwoAdapter(listmap));
        binding.srl.setOnRefreshListener(new ForwardingCallback(this, binding));
        binding.srl.setOnLoadMoreListener(new FragmentCallback(0, this, binding));
    }

    /** Called by DiskSearchActivity with the typed keyword. */
    public void search(String keyword) {
        this.keyword = keyword;
        // Before onInitView there is no binding, so the keyword is only stored; onInitView starts
        // no load, so the list fills on the next pull to refresh.
        if (binding != null) {
            load(binding.srl, 1);
        }
    }

    private void load(RefreshLayout layout, int pg) {
        // With no keyword nothing is sent, but both spinners are stopped so neither keeps running.
        if (keyword.isEmpty()) {
            layout.finishRefresh();
            layout.finishLoadMore();
            return;
        }
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.url = "https://data.example/pan?keyword=" + Uri.encode(keyword) + "&page=" + pg;
        // The last argument is true only for page 1, which marks this load as one that starts the
        // list over.
        requestBuilder.build().enqueue(new PageCallback(listmap, binding.rv.getAdapter(), layout, pg == 1) {
            @Override
            protected void shown() {
                page = pg;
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

    public static void refreshList(PanThreeFragment fragment, FragmentPanBinding binding, SmartRefreshLayout srl) {
        fragment.load(srl, 1);
    }

    public static void handleDataLoaded(PanThreeFragment fragment, FragmentPanBinding binding, RefreshLayout layout) {
        // After page 2 is shown, page is 2 and this asks for page 3.
        fragment.load(layout, fragment.page + 1);
    }
}
