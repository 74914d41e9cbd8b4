/*
 * Pages avatars of one category by offset. Pull-to-refresh requests offset 0 and load-more
 * requests skip + 30. PageReply parses the page, merges it into listmap, records its offset in
 * skip and finishes the refresh layout. The first load comes from lazyLoad's autoRefresh, and the
 * adapter is only created once a page has arrived.
 */
package com.nornenia.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.ArrayListMapTypeTokenF;
import com.nornenia.app.activity.MapTypeRef;
import com.nornenia.app.activity.ViewCallback;
import com.nornenia.app.adapter.AvatarAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentAvatarBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestBuilder;
import com.google.gson.Gson;
import util.Callback;

/**
 * Avatars of one category, 30 a page; a tap offers to save the avatar.
 */
public class AvatarFragament extends BaseFragment<FragmentAvatarBinding> {
    private final String id;
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private AvatarAdapter adapter;
    /**
     * Offset of the last page that loaded; it moves only on success, so a failed load-more retries
     * the same offset.
     */
    private int skip = 0;

    public AvatarFragament(String id) {
        this.id = id;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAvatarBinding binding, FragmentActivity activity) {
        binding.srl.setOnRefreshListener(layout -> load(0));
        binding.srl.setOnLoadMoreListener(layout -> load(skip + 30));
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

    private void load(int from) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = "http://service.avatar.adesk.com/v1/avatar/category/" + id + "/avatar?limit=30&skip=" + from + "&adult=false&first=0&order=new";
        // from travels with the reply so it can tell a refresh from a load-more and set skip.
        builder.build().enqueue(new PageReply(this, from));
    }

    /** Page reply ("res" then "avatar", rows "thumb"); its rows are saved through ViewCallback. */
    public static final class PageReply extends Callback {
        public final AvatarFragament outer;
        private final int from;

        public PageReply(AvatarFragament fragment, int from) {
            super(1);
            this.outer = fragment;
            this.from = from;
        }

        @Override
        public void onSuccess(Object o) {
            try {
                Gson parser = new Gson();
                HashMap<String, Object> map = parser.fromJson((String) o, new MapTypeRef().getType());
                // The page sits under "res" and then "avatar", and each level is serialised and
                // parsed again. A missing level ends in an exception that goes to onFailure.
                map = parser.fromJson(parser.toJson(map.get("res")), new MapTypeRef().getType());
                ArrayList<HashMap<String, Object>> list = parser.fromJson(parser.toJson(map.get("avatar")), new ArrayListMapTypeTokenF().getType());
                if (from == 0) {
                    outer.listmap.clear();
                }
                outer.listmap.addAll(list);
                // Example: after offsets 0 and 30 succeed, skip is 30 and the next load-more asks
                // for 60.
                outer.skip = from;
                // Built on the first successful page and then kept, so later pages only notify it.
                if (outer.adapter == null) {
                    outer.adapter = new AvatarAdapter(outer.listmap);
                    outer.adapter.setOnItemClickListener(new ViewCallback(0, this));
                    outer.binding.rv.setAdapter(outer.adapter);
                }
                outer.adapter.notifyDataSetChanged();
                outer.binding.srl.finishRefresh();
                // An empty page marks no more data.
                outer.binding.srl.finishLoadMore(0, true, list.isEmpty());
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(e);
            }
        }

        @Override
        public void onFailure(Exception e) {
            outer.binding.srl.finishRefresh(false);
            outer.binding.srl.finishLoadMore(false);
        }
    }
}
