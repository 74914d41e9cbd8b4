/*
 * Binds each privilege row from a map: "name" fills the title, and "ExpireTime" is shown after a
 * fixed label meaning expiry time. The map also holds two image values. "smallIcon" goes into the
 * icon view and "levelIcon" into the level view, each faded in over 300 ms with immediate
 * priority. All rows share view type 0.
 */
package com.nornenia.app.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.CrossFades;
import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemQqPrivilegeBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class QqPrivilegeAdapter extends BaseAdapter<HashMap<String, Object>> {
    public QqPrivilegeAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override // com.nornenia.app.base.BaseAdapter
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemQqPrivilegeBinding.class;
    }

    @Override // com.nornenia.app.base.BaseAdapter
    public int getItemViewType(int position, HashMap<String, Object> hashMap) {
        return 0;
    }

    @Override // com.nornenia.app.base.BaseAdapter
    @SuppressLint("SetTextI18n")
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> hashMap, int position, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemQqPrivilegeBinding itemQqPrivilegeBinding = (ItemQqPrivilegeBinding) viewBinding;
        BindingSteps.showValue(hashMap, "name", itemQqPrivilegeBinding.title);
        // String concatenation turns a missing ExpireTime into the text "null", so the label is
        // always followed by something.
        itemQqPrivilegeBinding.subtitle.setText("到期时间：" + hashMap.get("ExpireTime"));
        // The two image loads target different views, so neither cancels the other, and each can
        // finish in any order.
        CrossFades.fadeIn(300, true, BindingSteps.loadValue(hashMap, "smallIcon", Glide.with(this.context)).priority(Priority.IMMEDIATE)).into(itemQqPrivilegeBinding.icon);
        CrossFades.fadeIn(300, true, BindingSteps.loadValue(hashMap, "levelIcon", Glide.with(this.context)).priority(Priority.IMMEDIATE)).into(itemQqPrivilegeBinding.level);
    }
}
