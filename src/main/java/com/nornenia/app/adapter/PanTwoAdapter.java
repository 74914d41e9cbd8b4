/*
 * Binds each row of a search result list. The map's "img" value is loaded at its original size and
 * faded in over 300 ms. "name" and "time" are parsed as HTML into the two text views. Each
 * position reports its own view type.
 */
package com.nornenia.app.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.CrossFades;
import androidx.core.content.res.BindingSteps;
import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemPanTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class PanTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public PanTwoAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemPanTwoBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // Returning the position gives every row a distinct view type, so no two rows share a
        // type.
        return position;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String, Object> map,
            int position,
            int viewType,
            ArrayList<HashMap<String, Object>> list) {
        ItemPanTwoBinding binding = (ItemPanTwoBinding) viewBinding;
        CrossFades.fadeIn(
                        300,
                        true,
                        BindingSteps.loadValue(map, "img", Glide.with(context))
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .priority(Priority.IMMEDIATE))
                .into(binding.image);
        // Compact HTML mode renders inline markup, for example "a<b>b</b>" shows a bold second
        // letter. A missing key shows the text "null", because String.valueOf maps null to "null".
        binding.name.setText(HtmlCompat.fromHtml(String.valueOf(map.get("name")), HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.content.setText(HtmlCompat.fromHtml(String.valueOf(map.get("time")), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }
}
