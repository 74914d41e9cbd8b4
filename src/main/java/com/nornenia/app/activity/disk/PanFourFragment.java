/*
 * Searches a second site with PanTwoFragment's request, parsing, clearing and refresh logic,
 * changing only the address and the handler for a row tap.
 */
package com.nornenia.app.activity.disk;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.DispatchingCallback;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.FragmentPanBinding;

/**
 * Results from aipanso, listed and refreshed as on the maoliyun page. A tap shows the share link
 * with 复制 / 打开 (DispatchingCallback kind 6, DialogShowListener3 and click.ClickHandler).
 */
public class PanFourFragment extends PanTwoFragment {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity activity) {
        super.onInitView(savedInstanceState, binding, activity);
        ((BaseAdapter) binding.rv.getAdapter()).setOnItemClickListener(new DispatchingCallback(6, this));
    }

    @Override
    String searchUrl(String keyword) {
        return "https://www.aipanso.com/search?k=" + Uri.encode(keyword);
    }
}
