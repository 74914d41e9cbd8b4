/*
 * Lists songs from maps holding "name" and "artist" and highlights one chosen row. setSelection
 * stores the chosen position and rebinds the whole list. onBindView then compares each row's
 * position with it to pick one of two card background colors. Both texts get the same theme color
 * either way.
 */
package com.nornenia.app.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeColors;

public class HomeMusicAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Position of the highlighted row. -1 matches no position, so nothing is highlighted until
     * setSelection is called.
     */
    private int selected = -1;

    public HomeMusicAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // Each row reports its own position as its type. onCreateView ignores the type and returns
        // one binding class for every row.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        
        BindingSteps.showValue(map, "name", ((ItemMusicKwBinding)binding).name);
        BindingSteps.showValue(map, "artist", ((ItemMusicKwBinding)binding).content);
        // For example, after setSelection(2), row 2 gets the first background color pair and every
        // other row gets the second.
        if (selected == position){
            ((ItemMusicKwBinding)binding).getRoot().setCardBackgroundColor(ThemeColors.getThemeColor(context, 2130903348, 2131034690));
        }else {
            ((ItemMusicKwBinding)binding).getRoot().setCardBackgroundColor(ThemeColors.getThemeColor(context, 2130903352, 2131034695));
        }
        ((ItemMusicKwBinding)binding).name.setTextColor(ThemeColors.getThemeColor(context, 2130903325, 2131034675));
        ((ItemMusicKwBinding)binding).content.setTextColor(ThemeColors.getThemeColor(context, 2130903325, 2131034675));
        
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int selected) {
        this.selected = selected;
        // A full refresh is needed because the previously highlighted position is not kept. Only
        // rebinding every row removes the old highlight.
        notifyDataSetChanged();
    }
}
