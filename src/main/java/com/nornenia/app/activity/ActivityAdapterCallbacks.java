/*
 * Routes framework callbacks to static handlers on the screen held in owner: an activity result, a
 * permission grant, a window-insets pass and an adapter item click. The result, grant and insets
 * methods each cast owner to one fixed screen type, so an instance works only for the callback
 * that matches its owner. onItemClick also branches on kind, which decides both the owner's
 * expected type and the action taken. No state is kept beyond the two final fields set at
 * construction.
 */
package com.nornenia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.WindowInsetsCompat;

import com.nornenia.app.activity.disk.DiskSearchActivity;
import com.nornenia.app.base.BaseAdapter;
import com.google.android.material.internal.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import permission.PermissionCallback;
import util.DialogHelper;

public final class ActivityAdapterCallbacks implements BaseAdapter.OnItemClickListener, PermissionCallback, ActivityResultCallback, ViewUtils.OnApplyWindowInsetsListener {
    /**
     * Selects the onItemClick branch: 0 opens app details, 3 defers to the search tool, 4 offers a
     * video download, and any other value opens WallpaperTwoActivity.
     */
    public final int kind;
    public final Object owner;

    public ActivityAdapterCallbacks(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object value) {
        // The value is cast to Uri, so this callback must only be registered for a result contract
        // whose output is a Uri.
        PictureSketchActivity.handleResult((PictureSketchActivity) this.owner, (Uri) value);
    }

    /**
     * Denials are ignored; only grants are forwarded.
     */
    @Override
    public final void onDenied(ArrayList denied, boolean never) {
    }

    @Override
    public final void onGranted(ArrayList granted, boolean all) {
        DecibelActivity.onPermissionsGranted((DecibelActivity) this.owner, granted, all);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        return DiskSearchActivity.applyInsets((DiskSearchActivity) this.owner, view, windowInsetsCompat, relativePadding);
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // Kinds 1 and 2 have no case and fall to the wallpaper branch, so their owner must be a
        // WallpaperOneActivity.
        switch (this.kind) {
            case 0: {
                AppDetailsActivity activity = (AppDetailsActivity) this.owner;
                Intent intent = new Intent(activity, AppDetailsActivity.class);
                // String.valueOf turns a missing appid entry into the string "null" instead of
                // throwing.
                intent.putExtra("appid", String.valueOf(((HashMap) item).get("appid")));
                activity.startActivity(intent);
                return;
            }
            case 3:
                SearchToolActivity.handleItemClick((SearchToolActivity) this.owner, view, (HashMap) item, position);
                return;
            case 4:
                // The file name holds the date and time to the millisecond, e.g.
                // Video-2024-05-01-09-41-07-250.mp4, so an earlier save keeps its file.
                DialogHelper.showDownloadDialog(((VideoWallpaperTwoActivity) this.owner).context, "保存视频", "视频保存路径：手机储存/酷盒/视频/", String.valueOf(((HashMap) item).get("video")), "/酷盒/视频/", "Video-" + DialogHelper.timestamp() + ".mp4");
                return;
            default:
                WallpaperOneActivity wallpaperActivity = (WallpaperOneActivity) this.owner;
                Intent intent2 = new Intent();
                intent2.setClass(wallpaperActivity, WallpaperTwoActivity.class);
                // The item's name and id travel as the extras bt and id, and a missing entry
                // becomes the string "null".
                intent2.putExtra("bt", String.valueOf(((HashMap) item).get("name")));
                intent2.putExtra("id", String.valueOf(((HashMap) item).get("id")));
                wallpaperActivity.startActivity(intent2);
                return;
        }
    }
}
