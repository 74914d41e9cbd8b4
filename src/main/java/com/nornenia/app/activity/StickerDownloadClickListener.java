/*
 * On click, closes the preview dialog and queues an Aria download of the sticker image. It picks a
 * .gif or .png name depending on whether the preview shows an animated GIF. The target folder is
 * created first, then the task is created. A snackbar then offers an action that hands owner to
 * EndIconListener.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.nornenia.app.R;
import com.nornenia.app.databinding.ActivityStickerSearchBinding;
import com.nornenia.app.databinding.DialogImageBinding;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import common.FileUtils;
import util.DialogHelper;

public final class StickerDownloadClickListener implements View.OnClickListener {
    public final DialogImageBinding binding;
    public final AlertDialog dialog;
    public final HashMap map;
    public final SniffingActivity.StickerSearchActivity owner;

    public StickerDownloadClickListener(SniffingActivity.StickerSearchActivity owner, AlertDialog dialog, DialogImageBinding binding, HashMap map) {
        this.owner = owner;
        this.dialog = dialog;
        this.binding = binding;
        this.map = map;
    }

    @Override
    public final void onClick(View view) {
        HttpBuilderTarget task;
        StringBuilder path;
        this.dialog.dismiss();
        // The check looks at the decoded preview drawable, not the URL, so the extension follows
        // what the image loader produced.
        if (this.binding.image.getDrawable() instanceof GifDrawable) {
            // The source URL is also stored as the task's extend field alongside the download
            // itself.
            task = Aria.download(owner.context).load("https://image.dbbqb.com/" + this.map.get("path")).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField("https://image.dbbqb.com/" + this.map.get("path"));
            // On 2024-05-01 at 14:05:09.250 a GIF goes to
            // <public dir>/<text_rongqi>/图片/Image-2024-05-01-14-05-09-250.gif.
            path = new StringBuilder().append(FileUtils.getRootPath()).append("/").append(owner.getString(R.string.text_rongqi)).append("/图片/").append("Image-").append(DialogHelper.timestamp()).append(".gif");
        } else {
            task = Aria.download(owner.context).load("https://image.dbbqb.com/" + this.map.get("path")).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField("https://image.dbbqb.com/" + this.map.get("path"));
            path = new StringBuilder().append(FileUtils.getRootPath()).append("/").append(owner.getString(R.string.text_rongqi)).append("/图片/").append("Image-").append(DialogHelper.timestamp()).append(".png");
        }
        // Builds the folder chain before the task is created, so the download has a directory to
        // write into.
        new java.io.File(path.toString()).getParentFile().mkdirs();
        task.setFilePath(path.toString()).create();
        // The snackbar attaches to the search screen's root view, and its action builds
        // EndIconListener with kind 8 and the owner.
        Snackbar.make(((ActivityStickerSearchBinding) owner.binding).getRoot(), "已添加到下载列表", Snackbar.LENGTH_LONG).setAction("前往", new EndIconListener(8, owner)).show();
    }
}
