/*
 * Binds a list of string-keyed maps to rows of ItemButtonBinding, showing each map's "name" entry
 * in the row's text view. Every position reports view type 0, so one row layout serves the whole
 * list.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AbbreviationAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AbbreviationAdapter(ArrayList<HashMap<String, Object>> mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> mDatas) {
        ItemButtonBinding binding = (ItemButtonBinding) viewBinding;
        // Only the "name" key is read; other entries in the map do not affect this row.
        BindingSteps.showValue(bean, "name", binding.text);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }
}
