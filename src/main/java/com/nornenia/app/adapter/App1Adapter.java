/*
 * Binds map rows to ItemAppBinding, showing the "name" entry as text and loading the "img" entry
 * into the image view. The status tag is hidden on every row.
 */
package com.nornenia.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.CrossFades;
import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemAppBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class App1Adapter extends BaseAdapter<HashMap<String, Object>> {

    public App1Adapter(ArrayList<HashMap<String, Object>> mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> mDatas) {
        ItemAppBinding binding = (ItemAppBinding) viewBinding;
        BindingSteps.showValue(bean, "name", binding.txt1);
        // The Glide request built from the "img" key gets IMMEDIATE priority. CrossFades.fadeIn
        // then wraps it with 300 and true, and into() starts the load into imageview1.
        CrossFades.fadeIn(300, true, BindingSteps.loadValue(bean,"img", Glide.with(context))
                .priority(Priority.IMMEDIATE)).into(binding.imageview1);
        // Hidden on every bind, whatever the row's data holds.
        binding.st.setVisibility(View.GONE);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppBinding.class;
    }
}
