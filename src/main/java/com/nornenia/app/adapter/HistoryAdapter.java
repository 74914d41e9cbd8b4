/*
 * Shows history entries, each a map read by key. "img" goes to BindingSteps.loadValue along with a
 * Glide request manager, and "time" and "name" fill two text views. BaseAdapter holds the list and
 * the context; this class only picks the row layout and fills it.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.CrossFades;
import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemHistoryBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HistoryAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // Every row uses the same layout, so a single type covers all positions.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHistoryBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> data) {

        // The request that loadValue returns is cast back to RequestBuilder to set immediate
        // priority. It is then passed to CrossFades.fadeIn with 300 and true, and the result is
        // loaded into the image view.
        CrossFades.fadeIn(300, true,
                (RequestBuilder) ((RequestBuilder) BindingSteps.loadValue(map, "img", Glide.with(context)))
                        .priority(Priority.IMMEDIATE)).into(((ItemHistoryBinding)binding).image);
        BindingSteps.showValue(map, "time", ((ItemHistoryBinding)binding).time);
        BindingSteps.showValue(map, "name", ((ItemHistoryBinding)binding).name);

    }
}
