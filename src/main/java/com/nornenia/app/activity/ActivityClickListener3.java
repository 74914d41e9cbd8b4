/*
 * Routes a click to one of twenty static handlers chosen by the integer kind, passing the stored
 * target cast to that handler's owning type along with the clicked view. Kinds 0 to 16 go to
 * activities, 17 and 18 go to fragments, and any other value, including negatives, falls through
 * to the HomeToolsFragment handler. The kind and the target must be paired correctly at
 * construction, because a mismatch only shows up as a ClassCastException when the click arrives.
 */
package com.nornenia.app.activity;

import android.view.View;

import com.nornenia.app.activity.movie.MovieActivity;
import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeMeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;

public final class ActivityClickListener3 implements View.OnClickListener {
    /**
     * Selects the handler in onClick; it is fixed for the life of the listener.
     */
    public final int kind;
    /**
     * The object the handler acts on, whose runtime type must match the class that kind selects,
     * for example a LedActivity for kind 6.
     */
    public final Object target;

    public ActivityClickListener3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Each case returns straight after delegating, so exactly one handler runs per click.
        switch (this.kind) {
            case 0:
                ApkActivity.handleClick((ApkActivity) target, view);
                return;
            case 1:
                AvatarActivity.handleClick((AvatarActivity) target, view);
                return;
            case 2:
                BrowserHideActivity.handleClick((BrowserHideActivity) target, view);
                return;
            case 3:
                DateCalculatorActivity.handleClick((DateCalculatorActivity) target, view);
                return;
            case 4:
                DrawActivity.handleClick((DrawActivity) target, view);
                return;
            case 5:
                HotSearchActivity.handleClick((HotSearchActivity) target, view);
                return;
            case 6:
                LedActivity.handleClick((LedActivity) target, view);
                return;
            case 7:
                MainActivity.handleClick((MainActivity) target, view);
                return;
            case 8:
                // Unlike most cases, this kind calls onNavigationClick rather than handleClick.
                MusicSearchActivity.onNavigationClick((MusicSearchActivity) target, view);
                return;
            case 9:
                PictureBingActivity.handleClick((PictureBingActivity) target, view);
                return;
            case 10:
                PictureNineActivity.handleClick((PictureNineActivity) target, view);
                return;
            case 11:
                PictureWaterActivity.handleClick((PictureWaterActivity) target, view);
                return;
            case 12:
                RandomActivity.handleResetClick((RandomActivity) target, view);
                return;
            case 13:
                SearchActivity.handleClick((SearchActivity) target, view);
                return;
            case 14:
                VideoActivity.handleClick((VideoActivity) target, view);
                return;
            case 15:
                VideoWallpaperActivity.handleClick((VideoWallpaperActivity) target, view);
                return;
            case 16:
                MovieActivity.handleClick((MovieActivity) target, view);
                return;
            case 17:
                HomeFragment.openFreeokBrowser((HomeFragment) target, view);
                return;
            case 18:
                HomeMeFragment.openAbout((HomeMeFragment) target, view);
                return;
            // Any kind above 18 or below 0 lands here.
            default:
                HomeToolsFragment.openMovie((HomeToolsFragment) target, view);
                return;
        }
    }
}
