/*
 * Loads one category's film list page by page from API, using the category id passed to the
 * constructor. The first request goes out when lazyLoad starts the refresh. Refresh asks for page
 * 1 and load-more for page + 1, and PageCallback fills listmap, with page updated only when it
 * reaches shown().
 */
package com.nornenia.app.activity.movie;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.MultiCallbackHandler;
import com.nornenia.app.adapter.MovieOneAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.base.PageCallback;
import com.nornenia.app.databinding.FragmentMovieBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;

/**
 * One category of the film library: a poster grid, pulled down to reload and up for the next page.
 */
public class MovieFragment extends BaseFragment<FragmentMovieBinding> {
    /**
     * Also used by MovieSearchFragment, which adds a keyword to the same address.
     */
    static final String API = "https://data.example/api.php/provide/vod/?ac=detail";
    private final String type;
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private MovieOneAdapter adapter;
    private int page = 1;

    public MovieFragment(String type) {
        this.type = type;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity activity) {
        adapter = new MovieOneAdapter(listmap);
        adapter.setOnItemClickListener(new MultiCallbackHandler(6, this));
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
        // autoRefresh runs the refresh listener set in onInitView, which calls load(1).
        binding.srl.autoRefresh();
    }

    private void load(int pg) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        // For category "2" and page 3 this appends "&t=2&pg=3".
        builder.url = API + "&t=" + type + "&pg=" + pg;
        builder.build().enqueue(new PageCallback(listmap, adapter, binding.srl, pg == 1) {
            @Override
            protected void shown() {
                page = pg;
            }
        });
    }
}
