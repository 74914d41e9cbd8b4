package com.nornenia.app.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.ufeddu628u640u642_2;
import androidx.core.content.res.u628ufe99u630u646_2;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemMovieOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds a movie card from vod_name, vod_remarks and vod_pic.
 */
public class MovieOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MovieOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieOneBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        return 0;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMovieOneBinding binding = (ItemMovieOneBinding) viewBinding;
        u628ufe99u630u646_2.فمضﺝ(map, "vod_name", binding.text);
        // vod_remarks goes into the view named position, which is unrelated to the adapter
        // position.
        u628ufe99u630u646_2.فمضﺝ(map, "vod_remarks", binding.position);
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the poster loads at full resolution.
        ufeddu628u640u642_2.ثيغه(300, true, u628ufe99u630u646_2.ثيغه(map, "vod_pic", Glide.with(context))
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE))
                .into(binding.image);
    }
}
