/*
 * Click listener that passes a stored ActivityResultLauncher to a picker handler. Kind 0 goes to
 * PictureNineActivity and any other kind goes to VideoWallpaperActivity.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener2 implements View.OnClickListener {
    public final int kind;
    public final ActivityResultLauncher launcher;

    /**
     * Here the launcher comes first and the kind second.
     */
    public LauncherClickListener2(ActivityResultLauncher activityResultLauncher, int i) {
        this.kind = i;
        this.launcher = activityResultLauncher;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ActivityResultLauncher activityResultLauncher = this.launcher;
        switch (i) {
            case 0:
                PictureNineActivity.onPickClick(activityResultLauncher, view);
                return;
            default:
                VideoWallpaperActivity.onPickClick(activityResultLauncher, view);
                return;
        }
    }
}
