/*
 * Binds one row of a file listing from a map of string keys: the name without its ".apk" suffix,
 * the size, the time text, an icon, a button and a small tag. The time value picks how the icon is
 * loaded. A time that contains "文件夹" (folder) loads the icon through BindingSteps.loadValue and
 * hides the button. Any other time, or no time, loads the icon from a fixed remote base path plus
 * "ico" and shows the button. A second, separate check then may reload the icon and sets the tag,
 * so it runs after the first one and can override it.
 */
package com.nornenia.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.CrossFades;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.R;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemLanAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import fade.FadeTransition;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class LanAppListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public LanAppListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemLanAppListBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        return 0;
    }

    @Override
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String, Object> map,
            int position,
            int viewType,
            ArrayList<HashMap<String, Object>> list) {
        ItemLanAppListBinding binding = (ItemLanAppListBinding) viewBinding;
        // String.valueOf turns a missing name into the text "null", and replace drops every ".apk"
        // in the name, for example "demo.apk" becomes "demo".
        binding.name.setText(String.valueOf(map.get("name_all")).replace(".apk", ""));
        // The size must be a CharSequence or absent; a value of any other type, such as a number,
        // makes this cast throw ClassCastException.
        binding.size.setText((CharSequence) map.get("size"));

        // String.valueOf maps both a missing key and a null value to "null", so this test treats
        // an absent time and the literal text "null" the same way.
        if (!String.valueOf(map.get("time")).equals("null")) {
            {
                binding.content.setText(String.valueOf(map.get("time")));
                // For folder rows the icon comes from loadValue rather than the remote path, and
                // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is loaded at its full
                // size.
                if (String.valueOf(map.get("time")).contains("文件夹")) {
                    CrossFades.fadeIn(
                                    300,
                                    true,
                                    BindingSteps.loadValue(
                                                    map,
                                                    "ico",
                                                    Glide.with(context))
                                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                            .priority(Priority.IMMEDIATE))
                            .into(binding.imageview1);
                    binding.materialbutton1.setVisibility(View.GONE);
                } else {
                    // Non-folder rows append "ico" to the remote base path, crop it to fill the
                    // view and fade it in over 300 ms.
                    Glide.with(context)
                            .load(
                                    "https://image.woozooo.com/image/ico/"
                                            + map.get("ico"))
                            .centerCrop()
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .priority(Priority.IMMEDIATE)
                            .transition(DrawableTransitionOptions.with(new FadeTransition(300, true)))
                            .into(binding.imageview1);
                    binding.materialbutton1.setVisibility(View.VISIBLE);
                }
            }
        } else {
            {
                // A row with no time is handled like a plain file, with the remote icon and a
                // visible button, and no text left from an earlier row.
                binding.content.setText("");
                Glide.with(context)
                        .load(
                                "https://image.woozooo.com/image/ico/"
                                        + map.get("ico"))
                        .centerCrop()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .priority(Priority.IMMEDIATE)
                        .transition(DrawableTransitionOptions.with(new FadeTransition(300, true)))
                        .into(binding.imageview1);
                binding.materialbutton1.setVisibility(View.VISIBLE);
            }
        }

        // Entries without a size that are not folders are pinned; recently updated ones get a "new" badge
        if (String.valueOf(map.get("size")).equals("null")
                && !String.valueOf(map.get("time")).contains("文件夹")) {

            // Calling into() on the same ImageView replaces Glide's earlier request for it, so
            // this load wins over the remote icon set above. The condition also holds when time is
            // absent, because "null" never contains the folder text.
            CrossFades.fadeIn(
                            300,
                            true,
                            BindingSteps.loadValue(map, "ico", Glide.with(context))
                                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .priority(Priority.IMMEDIATE))
                    .into(binding.imageview1);
            binding.materialbutton1.setVisibility(View.VISIBLE);
            // The tag's visibility is set in every branch because row views are reused, and a tag
            // left visible from an earlier row would otherwise stay on screen.
            binding.st.setVisibility(View.VISIBLE);
            {
                binding.st.setText("置顶");
                // A redraw of the tag is requested.
                binding.st.postInvalidate();
            }

            {
                binding.st.setBackgroundColor(ContextCompat.getColor(context, R.color.useTopHint));
            }

        } else if (String.valueOf(map.get("time")).contains("小时")
                || String.valueOf(map.get("time")).contains("分钟")) {

            // Times containing "小时" (hours) or "分钟" (minutes) match here, for example "3小时前", as
            // long as the size is present or the row is a folder.
            binding.st.setVisibility(View.VISIBLE);
            {
                binding.st.setText("上新");
                binding.st.postInvalidate();
            }

            {
                binding.st.setBackgroundColor(ContextCompat.getColor(context, R.color.okHint));
            }

        } else {
            {
                // Rows that match neither case hide the tag, so a recycled view cannot keep a
                // label from its previous row.
                binding.st.setVisibility(View.GONE);
            }
        }
    }
}
