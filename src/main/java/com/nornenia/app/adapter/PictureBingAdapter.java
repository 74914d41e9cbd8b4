/*
 * Binds each wallpaper row from a map: "title" goes into the text view and the "url" value is
 * loaded into the image through BindingSteps.loadValue. That image is fetched with immediate
 * priority and faded in over 300 ms. All rows share view type 0.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.CrossFades;
import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemWallpaperOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class PictureBingAdapter extends BaseAdapter<HashMap<String, Object>> {

    public PictureBingAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperOneBinding.class;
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
        ItemWallpaperOneBinding binding = (ItemWallpaperOneBinding) viewBinding;
        BindingSteps.showValue(map, "title", binding.text);
        // No override is applied, so unlike the movie adapters Glide sizes the load to the image
        // view instead of loading at full size.
        CrossFades.fadeIn(
                        300,
                        true,
                        BindingSteps.loadValue(map, "url", Glide.with(context))
                                .priority(Priority.IMMEDIATE))
                .into(binding.image);
    }
}
