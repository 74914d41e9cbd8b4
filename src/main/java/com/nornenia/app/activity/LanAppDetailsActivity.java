/*
 * Shows one Lanzou file from the extras it was started with and, on 下载, a dialog holding the share
 * link. The dialog's 打开 button hands the link to any app that can view it, and 复制 puts it on the
 * clipboard; both close the dialog themselves. The static methods are the entry points through
 * which the click listener classes reach the private handlers.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nornenia.app.R;
import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityLanAppDetailsBinding;

import toast.ToastUtils;
import util.DialogHelper;

/**
 * A Lanzou file: shows the "title", "size", "time" and "image" extras; 下载 offers the share page at
 * "url" to open or copy.
 */
public class LanAppDetailsActivity extends BaseActivity<ActivityLanAppDetailsBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra("title"));
        binding.toolbar.setNavigationOnClickListener(new ToolClickListener(4, this));
        binding.title.setText(getIntent().getStringExtra("title"));
        binding.size.setText(getIntent().getStringExtra("size"));
        binding.time.setText(getIntent().getStringExtra("time"));
        Glide.with(this).load(getIntent().getStringExtra("image")).into(binding.image);
        binding.download.setOnClickListener(new ViewClickListener(4, this));
    }

    /**
     * The download button opens the dialog; every other view routed here, which includes the
     * toolbar navigation, leaves the screen.
     */
    private void onClick(View v) {
        if (v.getId() != R.id.download) {
            onBackPressed();
            return;
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setNeutralButton("复制", null).setPositiveButton("打开", null).create();
        dialog.setTitle(getIntent().getStringExtra("title"));
        dialog.setMessage(getIntent().getStringExtra("url"));
        dialog.show();
        // The buttons exist only once the dialog is shown, so listeners are attached after show().
        // Set this way, a tap no longer closes the dialog on its own, which is why each handler
        // dismisses it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener4(this, dialog, 1));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new DialogButtonListener(this, dialog, 1));
    }

    private void openLink(AlertDialog dialog, View v) {
        dialog.dismiss();
        try {
            // With no app for the link, or with no "url" extra, this throws. The error is only
            // printed, and the dialog is already closed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("url"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyLink(AlertDialog dialog, View v) {
        DialogHelper.copyText(context, getIntent().getStringExtra("url"));
        ToastUtils.makeText(context, "复制成功").show();
        dialog.dismiss();
    }

    public static void handleClick(LanAppDetailsActivity activity, View v) {
        activity.onClick(v);
    }

    public static void onDialogButtonClick(LanAppDetailsActivity activity, AlertDialog dialog, View v) {
        activity.openLink(dialog, v);
    }

    public static void onDialogClick(LanAppDetailsActivity activity, AlertDialog dialog, View v) {
        activity.copyLink(dialog, v);
    }
}
