/*
 * Binds each map to an ItemWallpaperOneBinding row, showing the "name" entry as text and loading
 * the "cover" entry into an image with Glide. All items share view type 0, so onCreateView always
 * supplies the same binding class.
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
import com.nornenia.app.databinding.ItemWallpaperOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperOneAdapter extends BaseAdapter<HashMap<String, Object>> {
@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {return ItemWallpaperOneBinding.class;}

@Override
public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
ItemWallpaperOneBinding iwo = (ItemWallpaperOneBinding) binding;
BindingSteps.showValue(item, "name", iwo.text);
// Builds a Glide request for "cover" from the inherited context at IMMEDIATE priority, so it
// starts before lower-priority loads. The request is wrapped by CrossFades.fadeIn(300, true) and
// loaded into image.
CrossFades.fadeIn(300, true, (RequestBuilder) ((RequestBuilder) BindingSteps.loadValue(item, "cover", Glide.with(context))
).priority(Priority.IMMEDIATE))
.into(iwo.image);}
@Override
public int getItemViewType(final int position, final HashMap<String, Object> item) { return 0;

}
public WallpaperOneAdapter(ArrayList<HashMap<String, Object>> data) {super(data);}}
