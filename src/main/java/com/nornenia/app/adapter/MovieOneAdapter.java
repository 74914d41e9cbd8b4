/*
 * Binds each movie row from a map with three keys: "vod_name" fills the title text, "vod_remarks"
 * fills the second text view, and "vod_pic" is loaded into the image. The image is loaded at its
 * original size, fetched with immediate priority and faded in over 300 ms. Every row shares view
 * type 0.
 */
package com.nornenia.app.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.CrossFades;
import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemMovieOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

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
        BindingSteps.showValue(map, "vod_name", binding.text);
        BindingSteps.showValue(map, "vod_remarks", binding.position);
        // Integer.MIN_VALUE in both override arguments is Glide's SIZE_ORIGINAL, so the picture is
        // loaded at full resolution rather than scaled to the image view.
        CrossFades.fadeIn(300, true, BindingSteps.loadValue(map, "vod_pic", Glide.with(context))
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE))
                .into(binding.image);
    }
}
