/*
 * Binds each map to an ItemVideoBinding row, showing the "title" entry as text and loading the
 * "img" entry into an image with Glide. Every item reports view type 0.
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
import com.nornenia.app.databinding.ItemVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoAdapter extends BaseAdapter<HashMap<String, Object>> {
@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {return ItemVideoBinding.class;}

@Override
public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
ItemVideoBinding idv = (ItemVideoBinding) binding;
BindingSteps.showValue(item, "title", idv.txt1);
// Builds a Glide request from the "img" value using the inherited context. It sets IMMEDIATE
// priority so the load starts before lower-priority ones, then wraps the request with
// CrossFades.fadeIn(300, true) before loading into tp1.
CrossFades.fadeIn(300, true, (RequestBuilder) ((RequestBuilder) BindingSteps.loadValue(item, "img", Glide.with(context))
).priority(Priority.IMMEDIATE))
.into(idv.tp1);}
@Override
public int getItemViewType(final int position, final HashMap<String, Object> item) { return 0;

}
public VideoAdapter(ArrayList<HashMap<String, Object>> data) {super(data);}}
