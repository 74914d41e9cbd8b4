/*
 * Forwards a click, together with the stored ActivityResultLauncher, to PictureBlurActivity's
 * launch handler for kind 0 and to PictureColorActivity's for every other kind.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class PictureClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityResultLauncher launcher;

    public PictureClickListener(ActivityResultLauncher launcher, int i) {
        this.kind = i;
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                PictureBlurActivity.onLaunchClick(this.launcher, view);
                return;
            // Any kind other than 0, including negatives, reaches the PictureColorActivity
            // handler.
            default:
                PictureColorActivity.onLaunchClick(this.launcher, view);
                return;
        }
    }
}
