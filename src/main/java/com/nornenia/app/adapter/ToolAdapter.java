/*
 * Binds each map in the list to an ItemButtonBinding row by passing its "name" entry and the row's
 * text view to BindingSteps.showValue. Every item reports view type 0, so all rows share one
 * layout and onCreateView ignores its viewType argument.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolAdapter extends BaseAdapter<HashMap<String, Object>> {
@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {return ItemButtonBinding.class;}

@Override
public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
ItemButtonBinding idb = (ItemButtonBinding) binding;
BindingSteps.showValue(item, "name", idb.text);}
@Override
public int getItemViewType(final int position, final HashMap<String, Object> item) { return 0;

}
public ToolAdapter(ArrayList<HashMap<String, Object>> data) {super(data);}}
