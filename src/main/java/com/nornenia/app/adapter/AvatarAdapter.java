/*
 * Binds each map row to ItemWallpaperTwoBinding by loading the map's "thumb" entry into the single
 * image view. No text is shown, and every row uses view type 0.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.CrossFades;
import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AvatarAdapter(ArrayList<HashMap<String, Object>> mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> mDatas) {
        ItemWallpaperTwoBinding binding = (ItemWallpaperTwoBinding) viewBinding;
        // IMMEDIATE priority is set on the Glide request before CrossFades.fadeIn wraps it with
        // 300 and true; into() then starts the load into binding.image.
        CrossFades.fadeIn(300, true, BindingSteps.loadValue(bean,"thumb", Glide.with(context))
                .priority(Priority.IMMEDIATE)).into(binding.image);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperTwoBinding.class;
    }
}
