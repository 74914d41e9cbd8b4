/*
 * Routes a view click to a static handler on one of many screens, picked by the kind given at
 * construction. The stored target and the clicked view are passed along. Kinds 0 to 22 each name
 * one activity, nested class or fragment, and any other value goes to HomeToolsFragment.openWeb.
 * The target must be the type its kind casts to, or the click fails with a ClassCastException.
 * Kind 13 is handled here: it copies the activity's videoUrl to the clipboard and shows a toast.
 */
package com.nornenia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeMeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;

import toast.ToastUtils;

public final class ToolClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The kind decides both which handler runs and what type the target must have; the two must be
     * chosen together.
     */
    public ToolClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AtlasDouyinActivity.handleClick((AtlasDouyinActivity) obj, view);
                return;
            case 1:
                ClockActivity.handleClick((ClockActivity) obj, view);
                return;
            case 2:
                DecibelActivity.handleClick((DecibelActivity) obj, view);
                return;
            case 3:
                IconSearchActivity.handleClick((IconSearchActivity) obj, view);
                return;
            case 4:
                LanAppDetailsActivity.handleClick((LanAppDetailsActivity) obj, view);
                return;
            case 5:
                MorseActivity.handleClick((MorseActivity) obj, view);
                return;
            case 6:
                NewsActivity.handleClick((NewsActivity) obj, view);
                return;
            case 7:
                PictureBlurActivity.handleClick((PictureBlurActivity) obj, view);
                return;
            case 8:
                PictureColorActivity.handleClick((PictureColorActivity) obj, view);
                return;
            case 9:
                PictureGreyActivity.handleClick((PictureGreyActivity) obj, view);
                return;
            case 10:
                // Unlike the other kinds, kind 10 takes an ActivityResultLauncher as its target,
                // not an activity.
                PictureSketchActivity.handleClick((ActivityResultLauncher) obj, view);
                return;
            case 11:
                QRCodeActivity.handleClick((QRCodeActivity) obj, view);
                return;
            case 12:
                Rc4Activity.handleClick((Rc4Activity) obj, view);
                return;
            case 13:
                ShortVideoWebActivity shortVideoWebActivity = (ShortVideoWebActivity) obj;
                // getClass() throws NullPointerException on a null target before the clipboard is
                // touched.
                shortVideoWebActivity.getClass();
                try {
                    ((ClipboardManager) view.getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("clipboard", shortVideoWebActivity.videoUrl));
                    ToastUtils.makeText(view.getContext(), "复制成功").show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 14:
                // This target is the StickerSearchActivity class nested in SniffingActivity.
                SniffingActivity.StickerSearchActivity.handleClick((SniffingActivity.StickerSearchActivity) obj, view);
                return;
            case 15:
                StepActivity.handleClick((StepActivity) obj, view);
                return;
            case 16:
                // Kind 16 calls toggleThreeSection and not a handleClick method like most other
                // kinds.
                ToolsActivity.toggleThreeSection((ToolsActivity) obj, view);
                return;
            case 17:
                TranslationActivity.handleClick((TranslationActivity) obj, view);
                return;
            case 18:
                VideoSearchActivity.handleClick((VideoSearchActivity) obj, view);
                return;
            case 19:
                VipActivity.handleClick((VipActivity) obj, view);
                return;
            case 20:
                WallpaperSearchActivity.handleClick((WallpaperSearchActivity) obj, view);
                return;
            case 21:
                HomeFragment.openHistory((HomeFragment) obj, view);
                return;
            case 22:
                HomeMeFragment.openVip((HomeMeFragment) obj, view);
                return;
            // The default catches every other value, including negative kinds and kinds above 22.
            default:
                HomeToolsFragment.openWeb((HomeToolsFragment) obj, view);
                return;
        }
    }
}
