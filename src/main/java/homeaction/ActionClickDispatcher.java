/*
 * Click listener that passes target, cast to HomeFragment, and the clicked view to
 * HomeFragment.openHotSearch on every click. A target of any other type makes the click throw
 * ClassCastException.
 */
package homeaction;

import android.view.View;

import com.nornenia.app.fragment.HomeFragment;

/**
 * Home tile clicks; kind 15 (and any other) is HomeFragment's hot-search tile.
 */
public final class ActionClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment.openHotSearch((HomeFragment) target, view);
    }
}
