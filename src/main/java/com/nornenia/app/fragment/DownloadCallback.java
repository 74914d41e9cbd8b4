/*
 * Shows a download's progress in the save-file dialog. Each onProgress call sets the second
 * button's label and the bar's determinate percentage. At 100 percent it hides the bar, asks the
 * media scanner to index the finished file and closes the dialog. The other lifecycle callbacks do
 * nothing.
 */
package com.nornenia.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import callback.DownloadListener;
import common.FileUtils;
import listener.ScanCompletedListener;

import com.nornenia.app.databinding.DialogSaveFileBinding;

final class DownloadCallback extends DownloadListener {
    private final DialogSaveFileBinding binding;
    private final Context context;
    private final String fileName;
    private final AlertDialog dialog;

    DownloadCallback(DialogSaveFileBinding binding, Context context, String fileName, AlertDialog dialog) {
        this.binding = binding;
        this.context = context;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(long progress, long max) {
        // This is an integer percentage. 512 of 1024 gives 50 and 1023 of 1024 gives 99, so 100
        // means complete. An unknown size (max 0) stays at 0.
        long percent = max > 0 ? progress * 100 / max : 0;

        binding.button2.setText("下载中");
        binding.jdt.setIndeterminate(false);
        binding.jdt.setProgress((int) percent);
        if (percent == 100) {
            binding.jdt.setVisibility(View.GONE);
            // The scanned path joins the root path, the folder passed in as fileName and the name
            // field's text at the moment of completion. context must be an Activity or this cast
            // throws ClassCastException.
            MediaScannerConnection.scanFile(
                    (Activity) context, new String[]{FileUtils.getRootPath().concat(fileName) + binding.textInputEditText.getText()},
                    null, new ScanCompletedListener(context, fileName, binding));
            dialog.dismiss();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRetry() {
    }
}
