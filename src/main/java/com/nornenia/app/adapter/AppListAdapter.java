/*
 * Binds app list rows from maps: name, size, description, a membership badge, an optional tag and
 * an icon. Each row's button gets a PermissionClickListener built with 2, this adapter and the row
 * map. A private helper opens AppDetailsActivity for a row's "appid", and the static
 * openAppDetails makes it reachable from outside.
 */
package com.nornenia.app.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.CrossFades;
import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.activity.AppDetailsActivity;
import com.nornenia.app.activity.PermissionClickListener;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AppListAdapter(ArrayList<HashMap<String, Object>> mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> mDatas) {
        ItemAppListBinding binding = (ItemAppListBinding) viewBinding;
        BindingSteps.showValue(bean,"name", binding.name);
        // The "size" entry is cast straight to CharSequence, so it must already be a string or
        // other CharSequence; any other type throws ClassCastException here.
        binding.size.setText((CharSequence) bean.get("size"));
        binding.content.setText(String.valueOf(bean.get("content")));
        // Flags are compared as text, so only a value whose String.valueOf is exactly "true" turns
        // them on; a missing key gives "null" and counts as off.
        if (String.valueOf(bean.get("mem")).equals("true")) {
            binding.vipCard.setCardBackgroundColor(0xFFF44336);
            binding.vip.setText("VIP");
        } else {
            binding.vipCard.setCardBackgroundColor(0xFF4CAF50);
            binding.vip.setText("免费");
        }
        if (String.valueOf(bean.get("date")).equals("true")) {
            binding.st.setVisibility(View.VISIBLE);
        } else {
            binding.st.setVisibility(View.GONE);
        }

        CrossFades.fadeIn(300, true, BindingSteps.loadValue(bean,"img", Glide.with(context))
                .priority(Priority.IMMEDIATE)).into(binding.imageview1);
        // A new listener on each bind ties the button to the map now at this position, replacing
        // any listener from an earlier bind of the recycled row.
        binding.materialbutton1.setOnClickListener(new PermissionClickListener(2,this,bean));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppListBinding.class;
    }

    private void showAppDetails(HashMap<String, Object> bean, View view) {
        Intent intent = new Intent(context, AppDetailsActivity.class);
        // The id travels as text, so a missing "appid" arrives as "null".
        intent.putExtra("appid", String.valueOf(bean.get("appid")));
        context.startActivity(intent);
    }

    public static void openAppDetails(AppListAdapter appListAdapter, HashMap<String, Object> bean, View view) {
        appListAdapter.showAppDetails(bean, view);
    }
}
