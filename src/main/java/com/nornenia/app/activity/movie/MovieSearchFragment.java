/*
 * Searches one category of API for a keyword and lists the films page by page. search stores the
 * keyword and starts a refresh when the view exists; otherwise onInitView starts it. The refresh
 * listener reaches refresh through handleRefresh, which loads page 1, while load-more asks for
 * page + 1; page changes only when a page's PageCallback reaches shown().
 */
package com.nornenia.app.activity.movie;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.FragmentCallback;
import com.nornenia.app.adapter.MovieOneAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.base.PageCallback;
import com.nornenia.app.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import androidx.core.view.inputmethod.ViewEventHandler;
import http.HttpRequestBuilder;

/**
 * Search results of one category; pulled down to search again, up for the next page.
 */
public class MovieSearchFragment extends BaseFragment<FragmentMovieBinding> {
    private final String type;
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private MovieOneAdapter adapter;
    private String keyword = "";
    /**
     * Last page shown, the base for load-more.
     */
    private int page = 1;

    public MovieSearchFragment(String type) {
        this.type = type;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity activity) {
        adapter = new MovieOneAdapter(listmap);
        adapter.setOnItemClickListener(new ViewEventHandler(0, this));
        binding.rv.setAdapter(adapter);
        binding.srl.setOnRefreshListener(new FragmentCallback(0, this, binding));
        binding.srl.setOnLoadMoreListener(layout -> load(page + 1));
        // Picks up a keyword that search stored before the view was created.
        if (!keyword.isEmpty()) {
            binding.srl.autoRefresh();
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

    void search(String text) {
        keyword = text;
        if (binding != null) {
            binding.srl.autoRefresh();
        }
    }

    private void refresh(FragmentMovieBinding movieBinding, SmartRefreshLayout layout) {
        // A pull with no keyword yet stops the spinner without sending a request.
        if (keyword.isEmpty()) {
            layout.finishRefresh();
            return;
        }
        load(1);
    }

    private void load(int pg) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        try {
            // URLEncoder uses form encoding, so "a b" is sent as "a+b".
            builder.url = MovieFragment.API + "&t=" + type + "&pg=" + pg + "&wd=" + URLEncoder.encode(keyword, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this branch exists only because the
            // checked exception must be handled.
            throw new RuntimeException(e);
        }
        builder.build().enqueue(new PageCallback(listmap, adapter, binding.srl, pg == 1) {
            @Override
            protected void shown() {
                page = pg;
            }
        });
    }

    public static void handleRefresh(MovieSearchFragment instance, FragmentMovieBinding binding, SmartRefreshLayout layout) {
        instance.refresh(binding, layout);
    }
}
