/*
 * Binds each map to an ItemVideoSniffBinding row by passing its "链接" entry and the row's text view
 * to BindingSteps.showValue. The key is used exactly as written, so items must carry that literal
 * key. getItemViewType returns 0 for every item, which gives one layout.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemVideoSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {
@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {return ItemVideoSniffBinding.class;}

@Override
public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
ItemVideoSniffBinding ivsb = (ItemVideoSniffBinding) binding;
BindingSteps.showValue(item, "链接", ivsb.text);}
@Override
public int getItemViewType(final int position, final HashMap<String, Object> item) { return 0;

}
public VideoSniffAdapter(ArrayList<HashMap<String, Object>> data) {super(data);}}
