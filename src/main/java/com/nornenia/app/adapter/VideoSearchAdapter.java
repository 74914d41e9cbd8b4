/*
 * Binds each map to an ItemVideoSearchBinding row. The "img" entry is loaded into imageview1
 * through Glide, and the "name", "name1" and "name2" entries fill three text views; every item is
 * view type 0.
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
import com.nornenia.app.databinding.ItemVideoSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoSearchAdapter extends BaseAdapter<HashMap<String, Object>> {
@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {return ItemVideoSearchBinding.class;}

@Override
public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
ItemVideoSearchBinding ivs = (ItemVideoSearchBinding) binding;
// Uses the same IMMEDIATE-priority Glide request, wrapped by CrossFades.fadeIn(300, true), as the
// other image adapters, built from the inherited context.
CrossFades.fadeIn(300, true, (RequestBuilder) ((RequestBuilder) BindingSteps.loadValue(item, "img", Glide.with(context))
).priority(Priority.IMMEDIATE))
.into(ivs.imageview1);
// The values are cast directly, so a value that is not a CharSequence throws ClassCastException. A
// missing key yields null, which TextView shows as empty text.
ivs.textview1.setText((CharSequence) item.get("name"));
ivs.textview2.setText((CharSequence) item.get("name1"));
ivs.textview3.setText((CharSequence) item.get("name2"));}
@Override
public int getItemViewType(final int position, final HashMap<String, Object> item) { return 0;

}
public VideoSearchAdapter(ArrayList<HashMap<String, Object>> data) {super(data);}}
