/*
 * Binds map rows to ItemAppBinding and marks each row by whether the package named under "包名" is
 * installed on the device. The install check asks PackageManager for that package's application
 * info. Its result picks the tag text and colour, and whether the icon from "图标" loads in
 * grayscale. The "标题" entry fills the title text.
 */
package com.nornenia.app.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.core.content.res.BindingSteps;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemAppBinding;

import java.util.ArrayList;
import java.util.HashMap;

import effect.GrayscaleTransformation;
import fade.FadeTransition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class AppAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AppAdapter(ArrayList<HashMap<String, Object>> mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> mDatas) {
        ItemAppBinding binding = (ItemAppBinding) viewBinding;

        Context context1 = this.context;
        // String.valueOf turns a missing key into the text "null". That text passes the empty
        // check, so the lookup runs and, unless a package has that name, the row counts as not
        // installed.
        String packageName = String.valueOf(bean.get("包名"));
        boolean result = false;
        // An empty package name skips the lookup and leaves result false.
        if (!"".equals(packageName)) {
            try {
                // getApplicationInfo throws NameNotFoundException when no installed package has
                // that name, so reaching the next line means the package is present.
                context1.getPackageManager().getApplicationInfo(packageName, 0);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
                // After a first miss, the same lookup runs once more; only a second
                // NameNotFoundException leaves the row marked as not installed.
                try {
                    context1.getPackageManager().getApplicationInfo(packageName, 0);
                    result = true;
                } catch (PackageManager.NameNotFoundException e2) {
                    result = false;
                }
            }
        }
        // 检测APP是否安装

        Priority priority = Priority.IMMEDIATE;
        // Installed rows get a green "已安装" tag, and other rows get a red "未安装" tag. Only
        // uninstalled rows apply the extra GrayscaleTransformation option to the icon request.
        if (result) {
            binding.st.setText("已安装"); //设置标签内容
            // postInvalidate schedules the tag's redraw.
            binding.st.postInvalidate();
            binding.st.setBackgroundColor(0xFF4CAF50);
            BindingSteps.loadValue(bean,"图标", Glide.with(context))
                    .priority(priority)
                    .transition(DrawableTransitionOptions.with(new FadeTransition(300, true)))
                    .into(binding.imageview1);
        } else {
            binding.st.setText("未安装"); //设置标签内容
            binding.st.postInvalidate();
            binding.st.setBackgroundColor(0xFFF44336);
            BindingSteps.loadValue(bean,"图标", Glide.with(context))
                    .priority(priority)
                    .apply(new RequestOptions().transform(new GrayscaleTransformation()))
                    .transition(DrawableTransitionOptions.with(new FadeTransition(300, true)))
                    .into(binding.imageview1);
        }

        // The "标题" entry, not the package name, supplies the visible title.
        BindingSteps.showValue(bean, "标题", binding.txt1);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppBinding.class;
    }
}
