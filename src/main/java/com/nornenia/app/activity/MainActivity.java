/*
 * Builds the home screen: eight tab fragments in a ViewPager, titled by the bottom TabLayout, plus
 * a notice dialog when the login reply stored one. The notice dialog's buttons get their listeners
 * in onDialogShow, once they exist. The static methods are where the listener classes come back
 * into this screen.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.adapter.PagerAdapter;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityMainBinding;
import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeLanFragment;
import com.nornenia.app.fragment.HomeMeFragment;
import com.nornenia.app.fragment.HomeOneFragment;
import com.nornenia.app.fragment.HomeThreeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;
import com.nornenia.app.fragment.HomeTwoFragment;
import com.nornenia.app.fragment.HomeXianbaoFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The home shell: the tabs in a ViewPager with their titles in the bottom TabLayout, and the
 * notice from the login reply (sp "notice") in a dialog.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Page order must match the title order below, since the fragment at index i is titled by
        // entry i.
        ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(new HomeFragment(), new HomeOneFragment(),
                new HomeLanFragment(), new HomeTwoFragment(), new HomeToolsFragment(), new HomeXianbaoFragment(),
                new HomeMeFragment(), new HomeThreeFragment()));
        // A limit equal to the page count keeps every tab alive, so switching tabs never recreates
        // a fragment.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("首页", "应用", "蓝奏", "工具", "发现", "线报", "我的", "设置")));
        binding.tabs.setupWithViewPager(binding.viewpager);
        String notice = getSharedPreferences("sp", MODE_PRIVATE).getString("notice", "");
        // The stored text "null" counts as no notice.
        if (!notice.isEmpty() && !notice.equals("null")) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                    .setTitle("公告")
                    .setMessage(notice)
                    .setPositiveButton("我知道了", null)
                    .setNeutralButton("隐私政策", null)
                    .create();
            // getButton returns null until the dialog is shown, so the buttons are wired in the
            // show listener.
            dialog.setOnShowListener(new ShowDialogListener(this, dialog, 0));
            dialog.show();
        }
    }

    public static void handleClick(MainActivity activity, View view) {
        // Jumps to the first tab, 首页.
        activity.binding.viewpager.setCurrentItem(0);
    }

    public static void onDialogShow(MainActivity activity, AlertDialog dialog, DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActivityClickListener(0, activity, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new DialogDismissListener2(dialog, 0));
    }

    public static void onDialogButtonClick(MainActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onPrivacyClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        // If config has no 隐私政策 key, the text "null" is sent as the address.
        view.getContext().startActivity(new Intent(view.getContext(), BrowserActivity.class)
                .putExtra("网址", String.valueOf(FirstActivity.config.get("隐私政策"))));
    }
}
