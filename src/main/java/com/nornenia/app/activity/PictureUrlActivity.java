package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureUrlBinding;

import toast.ToastUtils;

/**
 * Picture to link: shows the picked picture and copies its link. The upload service is not in
 * the code, so no link is made yet.
 */
public class PictureUrlActivity extends BaseActivity<ActivityPictureUrlBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片转链接");
        binding.ctl.setSubtitle("上传图片获取图片链接");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener4(9, this));
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPicked);
        binding.button1.setOnClickListener(new UrlLauncherClickListener(launcher, 1));
        binding.button2.setOnClickListener(new ViewClickListener(7, this));
    }

    private void onPicked(Uri uri) {
        if (uri != null) {
            binding.image.setImageURI(uri);
        }
    }

    private void onCopyClick(View v) {
        if (TextUtils.isEmpty(binding.url.getText())) {
            ToastUtils.makeText(context, "暂无链接", 0).show();
            return;
        }
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", binding.url.getText()));
        ToastUtils.makeText(context, "复制成功", 0).show();
    }

    public static void handleClick(PictureUrlActivity instance, View view) {
        instance.onCopyClick(view);
    }

    public static void onActionClick(PictureUrlActivity instance, View view) {
        instance.onBackPressed();
    }

    public static void launchPicker(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }
}
