/*
 * Fills a list of trending search terms. Each map's "text" goes to one text view and its "heat" to
 * another, and all rows share one layout and view type 0.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemHotSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HotSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HotSearchAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // A constant type lets any recycled row be rebound to any entry.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHotSearchBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> data) {

        BindingSteps.showValue(map, "text", ((ItemHotSearchBinding)binding).text);
        // The "heat" value is written to the view named hot, beside the term set just above.
        BindingSteps.showValue(map, "heat", ((ItemHotSearchBinding)binding).hot);
    }
}
