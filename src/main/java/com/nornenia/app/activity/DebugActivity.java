/*
 * Shows an empty debug screen whose toolbar back arrow closes it through onBackPressed.
 */
package com.nornenia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityDebugBinding;

/**
 * Debug screen: only a toolbar whose back arrow closes it.
 */
public class DebugActivity extends BaseActivity<ActivityDebugBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The toolbar is not made the support action bar here; the title is set straight on ctl.
        binding.ctl.setTitle("调试");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener2(1, this));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    public static void handleClick(DebugActivity activity, View view) {
        activity.goBack(view);
    }
}
