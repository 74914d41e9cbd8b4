/*
 * Shows image entries whose maps use the keys "名称" and "图片". The first fills the title. The second
 * is loaded into the image view through Glide at immediate priority, after passing through
 * CrossFades.fadeIn. Every row shares one layout.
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
import com.nornenia.app.databinding.ItemImageOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ImageOneAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // One constant type, so any recycled row can be rebound to any entry.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> data) {

        BindingSteps.showValue(map, "名称", ((ItemImageOneBinding)binding).title);
        // The title is set before the image request starts, so the text shows while the image is
        // still loading.
        CrossFades.fadeIn(300, true,
                (RequestBuilder) ((RequestBuilder) BindingSteps.loadValue(map, "图片", Glide.with(context)))
                        .priority(Priority.IMMEDIATE)).into((((ItemImageOneBinding)binding).image));
    }
}
