/*
 * Routes item clicks and search events from several screens to one handler chosen by kind, with
 * target holding the screen that handler acts on. Item clicks use kinds 0 and 1 for ApkActivity, 2
 * for an image-save dialog, and any other kind for a PanTwoFragment link dialog. Searches use 3, 4
 * and any other kind for WallpaperSearchActivity. Each switch falls through to its default, so a
 * kind meant for one interface but called through the other casts target to the wrong class and
 * throws ClassCastException.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.nornenia.app.activity.disk.PanTwoFragment;
import com.nornenia.app.base.BaseAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;

import common.AppInfo;
import util.DialogHelper;
import helpers.SearchEvents;
import layouts.SearchLayout;
import tracks.SearchCallbacks;

// One callback object shared by several screens; kind selects which target the call is routed to.
public final class CallbackDispatcher implements BaseAdapter.OnItemClickListener,
        SearchEvents.OnSearchListener, SearchCallbacks.OnSearchMoreListener {
    public final int kind;
    /**
     * Screen the handler acts on; its runtime class must match the kind, or the cast in the chosen
     * branch throws.
     */
    public final Object target;

    @Override
    public final void onItemClick(View view, int position, Object item) {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 both act on ApkActivity; kind 0 goes through its static click
                // handler, and kind 1 shows details.
                ApkActivity.onApkItemClick((ApkActivity) target, view, (AppInfo) item, position);
                return;
            case 1:
                {
                    ApkActivity activity = (ApkActivity) target;
                    AppInfo info = (AppInfo) item;
                    activity.showDetails(info, position);
                    return;
                }
            case 2:
                {
                    AtlasDouyinActivity activity = (AtlasDouyinActivity) target;
                    // String.valueOf turns a missing img key into the text "null" rather than
                    // throwing.
                    HashMap map = (HashMap) item;
                    // The file name uses the current date and time to the millisecond, for
                    // example "Image-2024-05-01-14-05-09-250.png".
                    DialogHelper.showDownloadDialog(activity.context, "\u4fdd\u5b58\u56fe\u7247",
                            "\u56fe\u7247\u4fdd\u5b58\u8def\u5f84\uff1a\u624b\u673a\u50a8\u5b58/\u9177\u76d2/\u56fe\u7247/",
                            String.valueOf(map.get("img")), "/\u9177\u76d2/\u56fe\u7247/",
                            "Image-" + DialogHelper.timestamp() + ".png");
                    return;
                }
            default:
                {
                    PanTwoFragment fragment = (PanTwoFragment) target;
                    HashMap map = (HashMap) item;
                    // Both buttons are created with null listeners here; the show listener added
                    // below receives the fragment, dialog and map.
                    AlertDialog dialog = new MaterialAlertDialogBuilder(fragment.context)
                            .setNeutralButton("\u590d\u5236", null).setPositiveButton("\u6253\u5f00", null).create();
                    // The name value is parsed as HTML, so markup in it is rendered rather than
                    // shown as tags; a missing key becomes the text "null".
                    dialog.setTitle(HtmlCompat.fromHtml(String.valueOf(map.get("name")), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    // The url value is appended to a fixed site address; a missing key leaves the
                    // literal "null" in the message.
                    dialog.setMessage("https://www.maoliyun.com" + map.get("url"));
                    // Registered before show() so it is in place when the dialog appears.
                    dialog.setOnShowListener(new DialogShowListener(fragment, dialog, map, 1));
                    dialog.show();
                    return;
                }
        }
    }

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSearch(SearchLayout layout) {
        // Kinds 0 to 2 land in the default branch here and are cast to WallpaperSearchActivity.
        switch (kind) {
            case 3:
                IconSearchActivity.handleSearch((IconSearchActivity) target, layout);
                return;
            case 4:
                SniffingActivity.StickerSearchActivity.handleSearch((SniffingActivity.StickerSearchActivity) target,
                        layout);
                return;
            default:
                WallpaperSearchActivity.handleSearch((WallpaperSearchActivity) target, layout);
                return;
        }
    }
}
