/*
 * Binds each map to the same ItemButtonBinding row that ToolAdapter uses, but reads the "名称" key
 * instead of "name" when calling BindingSteps.showValue for the text view. Every item is view type
 * 0, so one layout is used.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WebAdapter extends BaseAdapter<HashMap<String, Object>> {
@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {return ItemButtonBinding.class;}

@Override
public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
ItemButtonBinding idb = (ItemButtonBinding) binding;
BindingSteps.showValue(item, "名称", idb.text);}
@Override
public int getItemViewType(final int position, final HashMap<String, Object> item) { return 0;

}
public WebAdapter(ArrayList<HashMap<String, Object>> data) {super(data);}}
