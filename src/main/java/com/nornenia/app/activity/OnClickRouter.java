/*
 * Routes a view click to one of three handlers by kind, with first and second holding the
 * arguments that handler needs. Kind 0 asks an object enclosing the music search callback to
 * download the map, kind 1 forwards to MovieDetailsActivity, and any other kind forwards to
 * HomeTwoFragment with its binding.
 */
package com.nornenia.app.activity;

import android.view.View;

import com.nornenia.app.activity.movie.MovieDetailsActivity;
import com.nornenia.app.databinding.FragmentHomeTwoBinding;
import com.nornenia.app.fragment.HomeTwoFragment;

import java.util.HashMap;

// Click listener shared by several screens; kind selects the handler.
public final class OnClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    MusicSearchCallback callback = (MusicSearchCallback) first;
                    HashMap map = (HashMap) second;
                    // Goes up two levels of enclosing objects through the outer fields to reach
                    // the object that has downMusic.
                    callback.outer.outer.downMusic(map);

                    return;
                }
            case 1:
                MovieDetailsActivity.handleClick((MovieDetailsActivity) first, (HashMap) second, view);
                return;
            default:
                HomeTwoFragment.handleClick((HomeTwoFragment) first, (FragmentHomeTwoBinding) second, view);
                return;
        }
    }

    public OnClickRouter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
