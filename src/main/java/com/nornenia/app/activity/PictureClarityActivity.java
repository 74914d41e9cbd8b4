package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPictureClarityBinding;

import toast.ToastUtils;

/**
 * Clarity enhancement: shows the picked picture; the result field's end icon copies the result.
 * The enhancement service is not in the code, so no result is made yet.
 */
public class PictureClarityActivity extends BaseActivity<ActivityPictureClarityBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片清晰度提升");
        binding.ctl.setSubtitle("提升模糊图片的清晰度");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ItemActionListener(2, this));
        binding.button1.setOnClickListener(new LauncherClickListener22(launcher, 0));
        binding.textInputLayout.setEndIconOnClickListener(new EndIconListener(4, this));
    }

    private void onPicked(Uri uri) {
        if (uri != null) {
            binding.image.setImageURI(uri);
        }
    }

    private void onCopyClick(View v) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", binding.textInputEditText.getText()));
        ToastUtils.makeText(context, "复制成功", 0).show();
    }

    public static void onClick(PictureClarityActivity instance, View view) {
        instance.onCopyClick(view);
    }

    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onImagePicked(PictureClarityActivity instance, Uri uri) {
        instance.onPicked(uri);
    }
}
