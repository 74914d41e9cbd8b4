/*
 * Shows each sticker by loading an image from a fixed remote base path plus the map's "path"
 * value. The image is center-cropped and sized from the map's "width" and "height" values, at
 * immediate priority, and faded in over 300 ms. Every row uses view type 0.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.CrossFades;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class StickerAdapter extends BaseAdapter<HashMap<String, Object>> {

    public StickerAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemImageBinding binding = (ItemImageBinding) viewBinding;
        // Width and height are parsed as decimals and rounded, for example "120.6" becomes 121. A
        // missing value becomes "null", and that or any non-numeric text makes parseDouble throw
        // NumberFormatException.
        CrossFades.fadeIn(300, true, Glide.with(context)
                .load("https://image.dbbqb.com/" + map.get("path"))
                .centerCrop()
                .override((int) Math.round(Double.parseDouble(String.valueOf(map.get("width")))), (int) Math.round(Double.parseDouble(String.valueOf(map.get("height")))))
                .priority(Priority.IMMEDIATE)).into(binding.image);
    }
}
