/*
 * Binds each map to an ItemLiveBinding row. It shows "title" as text, puts the "Number" entry with
 * a fixed suffix in the position view, and loads the "xinimg" entry as an image with Glide. Every
 * item is view type 0.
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
import com.nornenia.app.databinding.ItemLiveBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class YellowTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {return ItemLiveBinding.class;}

@Override
public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
ItemLiveBinding il = (ItemLiveBinding) binding;
BindingSteps.showValue(item, "title", il.text);
// String concatenation accepts a value of any type, so a missing "Number" entry shows as "null" in
// front of the suffix.
il.position.setText(item.get("Number") + "个主播");
// IMMEDIATE priority makes Glide start this load before lower-priority ones, and
// CrossFades.fadeIn(300, true) wraps the request before into(image).
CrossFades.fadeIn(300, true, (RequestBuilder) ((RequestBuilder) BindingSteps.loadValue(item, "xinimg", Glide.with(context))
).priority(Priority.IMMEDIATE))
.into(il.image);}
@Override
public int getItemViewType(final int position, final HashMap<String, Object> item) { return 0;

}
public YellowTwoAdapter(ArrayList<HashMap<String, Object>> data) {super(data);}}
