/*
 * Binds each song row by copying two uppercase keys from the map: "SONGNAME" goes into the song
 * view and "ARTIST" into the singer view, both through BindingSteps.showValue. There is no image
 * and only one view type.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemMusicBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        return 0;
    }

    @Override
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String, Object> map,
            int position,
            int viewType,
            ArrayList<HashMap<String, Object>> list) {
        ItemMusicBinding binding = (ItemMusicBinding) viewBinding;
        // The keys are case-sensitive map lookups, so data delivered with lowercase keys would not
        // match them.
        BindingSteps.showValue(map, "SONGNAME", binding.song);
        BindingSteps.showValue(map, "ARTIST", binding.singer);
    }
}
