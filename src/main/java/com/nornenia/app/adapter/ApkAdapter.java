/*
 * Fills an APK row from an AppInfo with its name, icon and version name, plus the size of the file
 * at the app's sourceDir, shown as MB or KB.
 */
package com.nornenia.app.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.nornenia.app.base.BaseAdapter;
import com.nornenia.app.databinding.ItemApkBinding;

import java.io.File;
import java.util.ArrayList;

import common.AppInfo;

public class ApkAdapter extends BaseAdapter<AppInfo> {

    public ApkAdapter(ArrayList<AppInfo> mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemViewType(int position, AppInfo bean) {
        return 0;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindView(ViewBinding viewBinding, AppInfo bean, int position, int viewType, ArrayList<AppInfo> mDatas) {
        ItemApkBinding binding = (ItemApkBinding) viewBinding;
            String sizeText;
            binding.name.setText(bean.name);
            binding.imgIcon.setImageDrawable(bean.icon);
            File file = new File(bean.appInfo.sourceDir);
            long size = file.length();
            // The MB branch runs when size / 1000 exceeds 1024. For example, 2,000,000 bytes gives
            // 2000 and shows "1.9MB" (2,000,000 / 1,048,576), while 1,000,000 bytes gives 1000 and
            // shows "976KB" by integer division by 1024. A missing file has length 0 and shows
            // "0KB". %.1f uses the default locale, so the decimal separator may be a comma.
            if (size / 1000 > 1024) {
                sizeText = String.format("%.1f", (double) size / (1024 * 1024)) + "MB";
            } else {
                sizeText = size / 1024 + "KB";
            }
            binding.size.setText(sizeText);
            binding.versionName.setText(bean.versionName);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemApkBinding.class;
    }
}
