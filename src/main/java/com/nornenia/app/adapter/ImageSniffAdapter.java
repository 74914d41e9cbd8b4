/*
 * Shows one image per entry, loaded from the map's "链接" value, with no text. The Glide request
 * keeps the image's own dimensions, gets immediate priority and passes through CrossFades.fadeIn
 * with 300 and true. It is then loaded into the row's image view.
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
import com.nornenia.app.databinding.ItemImageSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ImageSniffAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // A single type for all entries, so recycled rows are interchangeable.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageSniffBinding.class;
    }

    /**
     * The size override means Glide does not scale the image down to the view's measured size when
     * decoding, so a large source is decoded at its full pixel size.
     */
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> data) {

        // Integer.MIN_VALUE keeps the image at its original size
        CrossFades.fadeIn(300, true,
                (RequestBuilder) ((RequestBuilder) ((RequestBuilder) BindingSteps.loadValue(map, "链接", Glide.with(context)))
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE))
                .into((((ItemImageSniffBinding)binding).image));
    }
}
