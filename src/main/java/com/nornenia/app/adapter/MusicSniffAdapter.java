/*
 * Binds each row of a list of captured music links by showing the map's "链接" (link) value in a
 * single text view. All rows share one layout and view type 0.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemMusicSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicSniffAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicSniffBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMusicSniffBinding binding = (ItemMusicSniffBinding) viewBinding;
        // The key is the literal Chinese text, so the data that fills this list must use exactly
        // that string as its key.
        BindingSteps.showValue(map, "链接", binding.text);
    }
}
