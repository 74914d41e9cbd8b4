/*
 * Wires the sticker preview dialog's buttons in onShow, because AlertDialog.getButton only returns
 * the buttons once the dialog is shown. The negative button gets StickerDownloadClickListener and
 * the neutral button gets ItemActionClickListener with kind 2, both given the same sticker map.
 * Buttons not set here keep their default click, which dismisses the dialog.
 */
package com.nornenia.app.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.databinding.DialogImageBinding;

import java.util.HashMap;

/**
 * Wires the sticker preview's buttons once it is shown: 下载 saves the sticker, 复制链接 copies
 * its link; 取消 keeps its default dismiss.
 */
public final class StickerPreviewShowListener implements DialogInterface.OnShowListener {
    public final SniffingActivity.StickerSearchActivity owner;
    public final AlertDialog dialog;
    public final DialogImageBinding binding;
    /**
     * The sticker's row, passed unchanged to both button listeners.
     */
    public final HashMap map;

    public StickerPreviewShowListener(SniffingActivity.StickerSearchActivity owner, AlertDialog dialog, DialogImageBinding binding, HashMap map) {
        this.owner = owner;
        this.dialog = dialog;
        this.binding = binding;
        this.map = map;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Setting a listener on the button view replaces the dialog's own click handling, so this
        // button no longer dismisses the dialog by itself.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new StickerDownloadClickListener(owner, dialog, binding, map));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new ItemActionClickListener(owner, dialog, map, 2));
    }
}
