/*
 * Click listener bound to one HomeFragment that sends each click to a static HomeFragment route
 * picked by kind.
 */
package homeclick;

import android.view.View;

import com.nornenia.app.fragment.HomeFragment;

/**
 * Home tile clicks; kind picks the HomeFragment route: 0 the app search, 1 the wallpapers.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public FragmentClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched. Every other value, not just 1, opens the wallpapers.
        switch (kind) {
            case 0:
                HomeFragment.openSearch(fragment, view);
                break;
            default:
                HomeFragment.openWallpaper(fragment, view);
                break;
        }
    }
}
