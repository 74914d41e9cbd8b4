/*
 * Click listener holding an ActivityResultLauncher; the code chooses which activity's static
 * picker routine gets the launcher and view: PictureTextActivity for code 0 and TestActivity for
 * every other code.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener implements View.OnClickListener {
    public final ActivityResultLauncher launcher;
    public final int code;

    public LauncherClickListener(ActivityResultLauncher activityResultLauncher, int i) {
        this.code = i;
        this.launcher = activityResultLauncher;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 0:
                PictureTextActivity.launchPicker(launcher, view);
                return;
            default:
                TestActivity.launchLeftPicker(launcher, view);
        }
    }
}
