/*
 * Binds each map to an ItemVideoDetailsBinding row by passing its "name" entry and the row's text
 * view to BindingSteps.showValue. No other entry is read. getItemViewType returns 0 for every
 * item, so a single row layout is used whatever the position.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemVideoDetailsBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoDetailsAdapter extends BaseAdapter<HashMap<String, Object>> {
@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {return ItemVideoDetailsBinding.class;}

@Override
public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
ItemVideoDetailsBinding ivdb = (ItemVideoDetailsBinding) binding;
BindingSteps.showValue(item, "name", ivdb.text);}
@Override
public int getItemViewType(final int position, final HashMap<String, Object> item) { return 0;

}
public VideoDetailsAdapter(ArrayList<HashMap<String, Object>> data) {super(data);}}
