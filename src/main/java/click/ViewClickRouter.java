/*
 * Click listener holding a kind and a target object; onClick casts the target to HomeToolsFragment
 * and passes it, with the clicked view, to its static short-video handler.
 */
package click;

import android.view.View;

import com.nornenia.app.fragment.HomeToolsFragment;

/**
 * Tile clicks; kind 17 (and any other) is HomeToolsFragment's short-video tile.
 */
public final class ViewClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be a HomeToolsFragment, or the cast throws ClassCastException at click time.
        HomeToolsFragment.dispatchShortVideo((HomeToolsFragment) target, view);
    }
}
