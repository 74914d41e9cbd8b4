/*
 * One click listener class serves many screens. The constructor stores an integer kind and a
 * target object, and onClick switches on kind. Each branch casts the target to the matching
 * activity, fragment or dialog and passes the clicked view to that class's static handler. The
 * kind must agree with the target's real type, because every cast is unchecked and a mismatch
 * throws ClassCastException only at click time. Kinds 0 to 22 each have their own branch, and
 * every other value goes to the default branch, which dismisses a PopupPanel.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nornenia.app.activity.disk.DiskSearchActivity;
import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeLanFragment;
import com.nornenia.app.fragment.HomeToolsFragment;


import util.DialogHelper;
import popup.PopupPanel;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick and is fixed at construction.
     */
    public final int kind;
    /**
     * The object whose handler runs. Its runtime type must match the one that kind's branch casts
     * to.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        // Each branch returns right after its single action, so no case falls through into the
        // next.
        switch (i) {
            case 0:
                AboutActivity.handleClick((AboutActivity) obj, view);
                return;
            case 1:
                AtlasDouyinActivity.handleClick((AtlasDouyinActivity) obj, view);
                return;
            case 2:
                BrowserActivity.handleClick((BrowserActivity) obj, view);
                return;
            case 3:
                DrawActivity.handleClick((DrawActivity) obj, view);
                return;
            case 4:
                HistoryActivity.handleClick((HistoryActivity) obj, view);
                return;
            case 5:
                LoginActivity.handleClick((LoginActivity) obj, view);
                return;
            case 6:
                MorseActivity.handleClick((MorseActivity) obj, view);
                return;
            case 7:
                PictureColorActivity.handleClick((PictureColorActivity) obj, view);
                return;
            case 8:
                PictureSketchActivity.handleClick((PictureSketchActivity) obj, view);
                return;
            case 9:
                PlayerActivity.handleClick((PlayerActivity) obj, view);
                return;
            case 10:
                QRCodeActivity.handleClick((QRCodeActivity) obj, view);
                return;
            case 11:
                Rc4Activity.handleClick((Rc4Activity) obj, view);
                return;
            case 12:
                ShortVideoActivity.handleClick((ShortVideoActivity) obj, view);
                return;
            case 13:
                // Kind 13 does its work inline instead of calling a static handler: it opens a
                // download dialog for the activity's videoUrl, saving into the fixed folder given
                // as the fifth argument.
                ShortVideoWebActivity shortVideoWebActivity = (ShortVideoWebActivity) obj;
                // The saved video's name uses the date and time to the millisecond, for
                // example Video-2024-05-01-09-30-00-250.mp4.
                DialogHelper.showDownloadDialog(shortVideoWebActivity.context, "保存视频", "视频保存路径：手机储存/酷盒/无水印视频/", shortVideoWebActivity.videoUrl, "/酷盒/无水印视频/", "Video-" + DialogHelper.timestamp() + ".mp4");
                return;
            case 14:
                SniffingActivity.StickerSearchActivity.handleClick((SniffingActivity.StickerSearchActivity) obj, view);
                return;
            case 15:
                StepActivity.handleClick((StepActivity) obj, view);
                return;
            case 16:
                ToolsActivity.toggleFourSection((ToolsActivity) obj, view);
                return;
            case 17:
                WallpaperSearchActivity.handleClick((WallpaperSearchActivity) obj, view);
                return;
            case 18:
                DiskSearchActivity.handleClick((DiskSearchActivity) obj, view);
                return;
            // Kind 19 closes an AlertDialog and ignores the clicked view.
            case 19:
                ((AlertDialog) obj).dismiss();
                return;
            case 20:
                HomeFragment.openSearchTool((HomeFragment) obj, view);
                return;
            case 21:
                HomeLanFragment.openSearchLan((HomeLanFragment) obj, view);
                return;
            case 22:
                HomeToolsFragment.openDiskSearch((HomeToolsFragment) obj, view);
                return;
            // Kinds 23 and above, and any negative kind, land here, so a wrong kind paired with a
            // target that is not a PopupPanel fails with ClassCastException.
            default:
                ((PopupPanel) obj).dismiss();
                return;
        }
    }

    /**
     * The kind comes first and the target second; LauncherClickListener2 and PostRunnable take
     * their int last instead.
     */
    public ButtonClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
