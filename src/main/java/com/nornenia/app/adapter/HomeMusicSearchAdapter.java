/*
 * Uses the same row layout and selection highlight as the home song list, but reads search results
 * whose maps use the upper-case keys "SONGNAME" and "ARTIST". The caller sets the highlighted
 * position through setSelection, which rebinds every row. onBindView colors the matching card
 * differently and gives both text views one fixed theme color.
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

public class HomeMusicSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * -1 is below every valid position, so no row starts highlighted. Passing -1 to setSelection
     * later clears the highlight again.
     */
    private int selected = -1;

    public HomeMusicSearchAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // The row position doubles as the view type, while onCreateView returns the same binding
        // class whatever type it receives.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> data) {

        BindingSteps.showValue(map, "SONGNAME", ((ItemMusicKwBinding)binding).name);
        BindingSteps.showValue(map, "ARTIST", ((ItemMusicKwBinding)binding).content);
        // Only an exact match with the stored position switches the card to the highlight pair.
        // Every other row is reset to the normal pair on each bind.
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
        // Rebinding everything is what clears the old highlight, since the previous selection is
        // overwritten above and cannot be refreshed alone.
        notifyDataSetChanged();
    }
}
