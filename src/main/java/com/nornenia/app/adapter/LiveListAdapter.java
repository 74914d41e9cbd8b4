/*
 * Binds each live-list row from a map: the "title" value goes into the text view through
 * BindingSteps.showValue, and the "img" value is loaded with Glide and faded into the image over
 * 300 ms. Every row uses the same view type, 0.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.CrossFades;
import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemLiveListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public LiveListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemLiveListBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map,  int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemLiveListBinding binding = (ItemLiveListBinding) viewBinding;
        BindingSteps.showValue(map, "title", binding.text);
        // No size override is set here, unlike the file-list adapter, so Glide chooses the load
        // size from the target view.
        CrossFades.fadeIn(300, true, BindingSteps.loadValue(map, "img", Glide.with(context))
                .priority(Priority.IMMEDIATE)).into(binding.image);
    }
}
