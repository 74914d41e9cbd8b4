package com.nornenia.app.activity.disk;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.ForwardingCallback;
import com.nornenia.app.activity.FragmentCallback;
import com.nornenia.app.adapter.PanTwoAdapter;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentPanBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Third result page: pull to refresh and load more. The code names no site for it, so the list
 * stays empty and both gestures only finish.
 */
public class PanThreeFragment extends BaseFragment<FragmentPanBinding> {

    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private String keyword = "";

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity activity) {
        binding.rv.setAdapter(new PanTwoAdapter(listmap));
        binding.srl.setOnRefreshListener(new ForwardingCallback(this, binding));
        binding.srl.setOnLoadMoreListener(new FragmentCallback(0, this, binding));
    }

    /** Called by DiskSearchActivity with the typed keyword. */
    public void search(String keyword) {
        this.keyword = keyword;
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
        srl.finishRefresh();
    }

    public static void handleDataLoaded(PanThreeFragment fragment, FragmentPanBinding binding, RefreshLayout layout) {
        layout.finishLoadMore();
    }
}
