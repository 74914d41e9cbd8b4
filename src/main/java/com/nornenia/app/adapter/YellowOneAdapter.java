/*
 * Binds each map to an ItemYellowOneBinding row. "标题" goes through BindingSteps.showValue, "信息" is
 * shown as a string, a random number fills txt3 and "图片" is loaded with Glide.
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
import com.nornenia.app.databinding.ItemYellowOneBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class YellowOneAdapter extends BaseAdapter<HashMap<String, Object>> {
@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {return ItemYellowOneBinding.class;}

@Override
public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
ItemYellowOneBinding iyo = (ItemYellowOneBinding) binding;
BindingSteps.showValue(item, "标题", iyo.txt1);
// String.valueOf turns a missing entry into the text "null" rather than failing.
iyo.txt2.setText(String.valueOf(item.get("信息")));
// Random display value between 1000 and 10000
int val = new Random().nextInt(10000) % 9001 + 1000;
iyo.txt3.setText("热度：" + val);
CrossFades.fadeIn(300, true, (RequestBuilder) ((RequestBuilder) BindingSteps.loadValue(item, "图片", Glide.with(context))
).priority(Priority.IMMEDIATE))
.into(iyo.tp1);}
@Override
public int getItemViewType(final int position, final HashMap<String, Object> item) { return 0;

}
public YellowOneAdapter(ArrayList<HashMap<String, Object>> data) {super(data);}}
