/*
 * Binds each map to an ItemWallpaperTwoBinding row that holds only an image: the "img" entry is
 * loaded with Glide and no text is set. getItemViewType returns 0 for every item, so one layout
 * serves the whole list.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.CrossFades;
import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {return ItemWallpaperTwoBinding.class;}

@Override
public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
ItemWallpaperTwoBinding iwt = (ItemWallpaperTwoBinding) binding;
// Builds the request from "img" with the inherited context and sets IMMEDIATE priority, so Glide
// starts it ahead of lower-priority loads. It then wraps the request with CrossFades.fadeIn(300,
// true) before calling into(image).
CrossFades.fadeIn(300, true, (RequestBuilder) ((RequestBuilder) BindingSteps.loadValue(item, "img", Glide.with(context))
).priority(Priority.IMMEDIATE))
.into(iwt.image);}
@Override
public int getItemViewType(final int position, final HashMap<String, Object> item) { return 0;

}
public WallpaperTwoAdapter(ArrayList<HashMap<String, Object>> data) {super(data);}}
