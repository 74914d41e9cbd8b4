/*
 * Builds a settings screen with a title, a theme switch stored in the "sp" preferences, a
 * group-chat row and a donate row. The group and donate rows are wired through shared listener
 * classes that call back into the public static entry points at the bottom. The support dialog's
 * buttons start with null listeners, and onDialogShow attaches the real handlers once the dialog
 * is shown. Both lazyLoad and onShow fade the root view in and reapply the same transparent
 * system-bar styling.
 */
package com.nornenia.app.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.nornenia.app.activity.FirstActivity;
import com.nornenia.app.activity.ActivityClickListener;
import com.nornenia.app.activity.ActivityClickListener4;
import com.nornenia.app.activity.NavigationClickListener;
import com.nornenia.app.activity.ShowDialogListener;
import com.nornenia.app.base.BaseFragment;
import com.nornenia.app.databinding.FragmentHomeThreeBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import helper.GroupHelper;
import toast.ToastUtils;

public class HomeThreeFragment extends BaseFragment<FragmentHomeThreeBinding> {

    private void showSupportDialog(View v) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton("捐赠", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setTitle("支持作者");
        dialog.setMessage("我是一个普普通通他的农村人，目前在工厂里上班身边还带着怀孕的女朋友，这个工具箱是由我业余时间开发的，靠这个工具箱也没有任何收益，如果你觉得这个工具箱对你有帮助，可以考虑捐赠支持一下作者，谢谢！");
        dialog.setOnShowListener(new ShowDialogListener(this, dialog, 1));
        dialog.show();
        // The window attributes are read after show(); the dialog is made 9/10 of screen width
        // using integer division, e.g. 1080 px gives 108 * 9 = 972.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        layoutParams.width = (metrics.widthPixels / 10) * 9;
        androidx.appcompat.widget.DialogWindows.apply(dialog, layoutParams, 2131886374);
    }

    private void joinGroupChat(View view) {
        // String.valueOf turns a missing config entry into the text "null" rather than throwing,
        // so joinGroup always receives a non-null string.
        String groupChat = String.valueOf(FirstActivity.config.get("官方交流群"));
        GroupHelper.joinGroup(context, groupChat);
    }

    private void openDonationLink(AlertDialog dialog, View v) {
        dialog.dismiss();
        // As with the group entry, a missing "捐赠链接" config value becomes the string "null", which
        // Uri.parse still accepts.
        Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get("捐赠链接")));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        context.startActivity(intent);
    }

    private void shareApp(AlertDialog dialog, View v) {
        dialog.dismiss();
        ToastUtils.makeText(context, "将软件分享给亲朋好友使用也是对作者的支持喔！", 1).show();
    }

    /**
     * Buttons only exist after the dialog is shown, so handlers are set here rather than through
     * the builder. Replacing the listeners this way means a tap does not dismiss the dialog by
     * itself; each handler dismisses it explicitly.
     */
    private void onDialogShow(AlertDialog dialog, DialogInterface dialogInterface) {
        View positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positive.setOnClickListener(new ActivityClickListener(2, this, dialog));
        negative.setOnClickListener(v -> shareApp(dialog, v));
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeThreeBinding binding, FragmentActivity activity) {
        binding.ctl.setTitle("设置");
        binding.ctl.setSubtitle("软件的相关配置");
        binding.group.setOnClickListener(new NavigationClickListener(16, this));
        // Defaults to true when no "theme" value has been saved yet.
        Object themeObj = context.getSharedPreferences("sp", Context.MODE_PRIVATE).getBoolean("theme", true);
        binding.theme.setChecked((boolean) themeObj);
        binding.theme.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // apply() queues the write before finishAffinity() closes this activity and those
            // below it in the task with the same affinity.
            context.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putBoolean("theme", isChecked).apply();
            context.finishAffinity();
        });
        binding.donate.setOnClickListener(new ActivityClickListener4(19, this));
    }

    @Override
    public void lazyLoad() {
        // Fades the root view from fully transparent to opaque over 1000 ms each time this runs.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0, 1);
        animator.setDuration(1000);
        animator.start();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        int color = android.R.color.transparent;
        immersionBar.statusBarColor(color);
        immersionBar.transparentNavigationBar();
        // Dark status-bar font and navigation icons are used whenever the whole uiMode value is
        // anything other than 33.
        boolean darkTheme = getResources().getConfiguration().uiMode != 33;
        immersionBar.statusBarDarkFont(darkTheme);
        immersionBar.navigationBarDarkIcon(darkTheme);
        immersionBar.init();
    }

    @Override
    public void onShow() {
        // Repeats the lazyLoad styling so the bars are restored each time the fragment becomes
        // visible again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0, 1);
        animator.setDuration(1000);
        animator.start();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.transparentNavigationBar();
        boolean darkTheme = getResources().getConfiguration().uiMode != 33;
        immersionBar.statusBarDarkFont(darkTheme);
        immersionBar.navigationBarDarkIcon(darkTheme);
        immersionBar.init();
    }

    @Override
    public void onHidden() {
    }

    // Entry points called by the shared click listener classes
    public static void openDonationLink(HomeThreeFragment fragment, AlertDialog dialog, View v) {
        // Static wrappers let listener classes outside this class reach the private instance
        // methods.
        fragment.openDonationLink(dialog, v);
    }

    public static void onDialogShow(HomeThreeFragment fragment, AlertDialog dialog, DialogInterface dialogInterface) {
        fragment.onDialogShow(dialog, dialogInterface);
    }

    public static void onNavigationClick(HomeThreeFragment fragment, View v) {
        fragment.joinGroupChat(v);
    }

    public static void showSupportDialog(HomeThreeFragment fragment, View v) {
        fragment.showSupportDialog(v);
    }
}
