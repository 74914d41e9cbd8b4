/*
 * Routes a toolbar navigation click to the static handler of one screen, picked by the kind given
 * at construction. Kinds 0 to 13 go to activities and 14 to 16 go to home fragments; every other
 * value, negatives included, reaches the tools fragment. The target is stored as Object and cast
 * inside the chosen branch, so the kind and the target type must match or the click throws
 * ClassCastException.
 */
package com.nornenia.app.activity;

import android.view.View;

import com.nornenia.app.fragment.HomeFragment;
import com.nornenia.app.fragment.HomeMeFragment;
import com.nornenia.app.fragment.HomeThreeFragment;
import com.nornenia.app.fragment.HomeToolsFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Fixed at construction. For example, kind 4 with a MusicKwActivity target calls
     * MusicKwActivity.onNavigationClick with that activity and the view.
     */
    public final int kind;

    public NavigationClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns right after its handler, so exactly one handler runs per click.
        switch (this.kind) {
            case 0:
                DateCalculatorActivity.onNavigationClick((DateCalculatorActivity) this.target, view);
                return;
            case 1:
                FontSizeActivity.onNavigationClick((FontSizeActivity) this.target, view);
                return;
            case 2:
                InformDetailsActivity.onNavigationClick((InformDetailsActivity) this.target, view);
                return;
            case 3:
                LedActivity.onNavigationClick((LedActivity) this.target, view);
                return;
            case 4:
                MusicKwActivity.onNavigationClick((MusicKwActivity) this.target, view);
                return;
            case 5:
                PictureCompressActivity.onNavigationClick((PictureCompressActivity) this.target, view);
                return;
            case 6:
                PictureTextActivity.onNavigationClick((PictureTextActivity) this.target, view);
                return;
            case 7:
                RandomActivity.onNavigationClick((RandomActivity) this.target, view);
                return;
            case 8:
                ShortVideoWebActivity.onNavigationClick((ShortVideoWebActivity) this.target, view);
                return;
            case 9:
                SniffingActivity.onNavigationClick((SniffingActivity) this.target, view);
                return;
            case 10:
                TranslationActivity.onNavigationClick((TranslationActivity) this.target, view);
                return;
            case 11:
                VideoWallpaperOneActivity.onNavigationClick((VideoWallpaperOneActivity) this.target, view);
                return;
            case 12:
                VipVideoParseActivity.onNavigationClick((VipVideoParseActivity) this.target, view);
                return;
            case 13:
                WebActivity.onNavigationClick((WebActivity) this.target, view);
                return;
            // From this case on, the targets are fragments, not activities.
            case 14:
                HomeFragment.onNavigationClick((HomeFragment) this.target, view);
                return;
            case 15:
                HomeMeFragment.onNavigationClick((HomeMeFragment) this.target, view);
                return;
            case 16:
                HomeThreeFragment.onNavigationClick((HomeThreeFragment) this.target, view);
                return;
            // Catches 17 and every unlisted value. A wrong kind still reaches this handler but
            // fails the cast unless the target is a HomeToolsFragment.
            default:
                HomeToolsFragment.onNavigationClick((HomeToolsFragment) this.target, view);
                return;
        }
    }
}
