/*
 * Lists notices whose maps carry "name", "date" and "img". The two text values are set first. The
 * image then loads through Glide at immediate priority, via CrossFades.fadeIn, into imageview1.
 * One layout and one type serve every row.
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
import com.nornenia.app.databinding.ItemInformListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class InformListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public InformListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // A constant type lets any recycled row be rebound to any entry.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemInformListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> data) {

        BindingSteps.showValue(map, "name", ((ItemInformListBinding)binding).name);
        BindingSteps.showValue(map, "date", ((ItemInformListBinding)binding).date);
        // It receives the same 300 and true arguments as the other image rows in these adapters,
        // so they all go through CrossFades.fadeIn in the same way.
        CrossFades.fadeIn(300, true,
                (RequestBuilder) ((RequestBuilder) BindingSteps.loadValue(map, "img", Glide.with(context)))
                        .priority(Priority.IMMEDIATE)).into((((ItemInformListBinding)binding).imageview1));
    }
}
