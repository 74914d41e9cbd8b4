/*
 * Holds a target, a Serializable payload and a kind. run passes the payload to the matching
 * screen's showResult, or for other kinds writes the map's "hitokoto" entry into HomeFragment's
 * subtitle view.
 */
package com.nornenia.app.activity;

import com.nornenia.app.databinding.FragmentHomeBinding;
import com.nornenia.app.fragment.HomeFragment;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Deferred UI update. Kinds 0 to 3 expect a String in data. Any other kind expects a HashMap and a
 * HomeFragment target.
 */
public final class PostRunnable implements Runnable {
    public final Serializable data;
    public final int kind;
    public final Object target;

    /**
     * The parameter order is target, data, kind, so callers pass the int last.
     */
    public PostRunnable(Object obj, Serializable serializable, int i) {
        this.kind = i;
        this.target = obj;
        this.data = serializable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Serializable obj = this.data;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ExtractAudioActivity.showResult((ExtractAudioActivity) obj2, (String) obj);
                return;
            case 1:
                GameSearchActivity.showResult((GameSearchActivity) obj2, (String) obj);
                return;
            case 2:
                PictureWaterActivity.showResult((PictureWaterActivity) obj2, (String) obj);
                return;
            case 3:
                PlacardActivity.showResult((PlacardActivity) obj2, (String) obj);
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) obj2;
                // The fragment's binding must be non-null when run executes, or reading subtitle
                // throws.
                androidx.core.content.res.BindingSteps.showValue((HashMap) obj, "hitokoto", ((FragmentHomeBinding) homeFragment.binding).subtitle);
                return;
        }
    }
}
