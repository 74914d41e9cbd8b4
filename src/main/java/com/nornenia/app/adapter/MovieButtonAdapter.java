/*
 * Binds each row of a list of buttons, showing the map's "name" value through
 * BindingSteps.showValue and centering that text. Every row uses one layout and view type 0, so
 * any row view can be reused for any other row.
 */
package com.nornenia.app.adapter;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemMovieButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieButtonAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MovieButtonAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieButtonBinding.class;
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
        ItemMovieButtonBinding binding = (ItemMovieButtonBinding) viewBinding;
        BindingSteps.showValue(map, "name", binding.text);
        // Gravity is set on every bind, so a reused row view always ends up centered, whatever
        // state it was left in.
        binding.text.setGravity(Gravity.CENTER);
    }
}
