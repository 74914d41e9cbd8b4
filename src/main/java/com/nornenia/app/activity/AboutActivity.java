/*
 * Shows the app name and installed version in the collapsing toolbar; the back arrow reaches
 * goBack through ButtonClickListener kind 0 and the static handleClick.
 */
package com.nornenia.app.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityAboutBinding;

/**
 * About screen: the app's name and version.
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.ctl.setTitle("关于软件");
        String version;
        try {
            // NameNotFoundException is checked, so it must be caught; if it occurs, the subtitle
            // shows the app name followed only by a space.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        binding.ctl.setSubtitle(getString(R.string.app_name) + " " + version);
        binding.toolbar.setNavigationOnClickListener(new ButtonClickListener(0, this));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    public static void handleClick(AboutActivity activity, View view) {
        activity.goBack(view);
    }
}
