/*
 * Routes a tool button click to the static handler of one screen, picked by the kind given at
 * construction. Kinds 0 to 15 go to activities, 16 to 18 go to home fragments, and any other value
 * goes to a colour picker dialog. The target is stored as Object and cast in the chosen branch, so
 * a kind paired with the wrong target throws ClassCastException on click.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.nornenia.app.activity.movie.MovieSearchActivity;
import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeMeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;
import com.nornenia.app.widget.ColorPickerDialog;

public final class ToolsClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Fixed at construction. For example, kind 2 with a DrawActivity target calls
     * DrawActivity.onToolsClick with that activity and the view.
     */
    public final int kind;

    public ToolsClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AtlasKuaishouActivity.onToolsClick((AtlasKuaishouActivity) this.target, view);
                return;
            case 1:
                DictionaryActivity.onToolsClick((DictionaryActivity) this.target, view);
                return;
            case 2:
                DrawActivity.onToolsClick((DrawActivity) this.target, view);
                return;
            case 3:
                FontSizeActivity.onToolsClick((FontSizeActivity) this.target, view);
                return;
            case 4:
                MusicActivity.onToolsClick((MusicActivity) this.target, view);
                return;
            case 5:
                PictureHideActivity.onToolsClick((PictureHideActivity) this.target, view);
                return;
            case 6:
                PictureTextActivity.onToolsClick((PictureTextActivity) this.target, view);
                return;
            case 7:
                // Here the target is an ActivityResultLauncher, not the activity, so the handler
                // receives only the launcher and the view.
                PictureWaterActivity.onToolsClick((ActivityResultLauncher) this.target, view);
                return;
            case 8:
                QqPrivilegeActivity.onToolsClick((QqPrivilegeActivity) this.target, view);
                return;
            case 9:
                ScreenActivity.onToolsClick((ScreenActivity) this.target, view);
                return;
            case 10:
                TestActivity.onToolsClick((TestActivity) this.target, view);
                return;
            case 11:
                ToolsActivity.onToolsClick((ToolsActivity) this.target, view);
                return;
            case 12:
                Video2GifActivity.onToolsClick((Video2GifActivity) this.target, view);
                return;
            case 13:
                VipActivity.onToolsClick((VipActivity) this.target, view);
                return;
            case 14:
                WallpaperTwoActivity.onToolsClick((WallpaperTwoActivity) this.target, view);
                return;
            case 15:
                MovieSearchActivity.onToolsClick((MovieSearchActivity) this.target, view);
                return;
            // Fragment targets start at this kind and run through 18.
            case 16:
                HomeFragment.onToolsClick((HomeFragment) this.target, view);
                return;
            case 17:
                HomeMeFragment.onToolsClick((HomeMeFragment) this.target, view);
                return;
            case 18:
                HomeToolsFragment.onToolsClick((HomeToolsFragment) this.target, view);
                return;
            // Catches 19 and every value outside 0 to 18, negatives included, so the target must
            // then be a ColorPickerDialog.
            default:
                ColorPickerDialog.onToolsClick((ColorPickerDialog) this.target, view);
                return;
        }
    }
}
