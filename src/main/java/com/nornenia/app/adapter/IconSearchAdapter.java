/*
 * Lists icon search results. The "name" value becomes the title, and the "show_svg" string is
 * parsed with AndroidSVG and set on the image view. A parse failure is caught, so one bad icon
 * does not stop the row from binding.
 */
package com.nornenia.app.adapter;

import android.view.ViewGroup;

import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemIconSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class IconSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public IconSearchAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // All rows share type 0, so a holder that showed one icon may be rebound to another entry.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemIconSearchBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> data) {

        BindingSteps.showValue(map, "name", ((ItemIconSearchBinding)binding).title);
        // The SVG text is parsed again on every bind; nothing is cached between binds.
        try {
            // A missing "show_svg" becomes the text "null" through String.valueOf and fails to
            // parse. Parse errors are printed and the row shows no icon, only its title.
            SVG si = SVG.getFromString(String.valueOf(map.get("show_svg")));
            ((ItemIconSearchBinding)binding).img.setSVG(si);
        } catch (SVGParseException e) {
            // The stack trace is the only record of the failure. Clearing the drawable next keeps
            // a recycled row from showing the icon of the entry bound to it before.
            e.printStackTrace();
            ((ItemIconSearchBinding)binding).img.setImageDrawable(null);
        }
    }
}
