package com.nornenia.app.activity;

import android.view.View;

import com.nornenia.app.databinding.FragmentHomeTwoBinding;
import com.nornenia.app.fragment.HomeTwoFragment;

import java.util.HashMap;

/**
 * Passes the owner, an extra payload and the clicked view to a static handler. Kind 0 sends an
 * item map to MusicActivity, and any other kind sends a layout binding to HomeTwoFragment to
 * toggle a card.
 */
public final class FourButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public FourButtonListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            MusicActivity.onItemClick((MusicActivity) owner, (HashMap<String, Object>) extra, v);
        } else {
            HomeTwoFragment.toggleFourCard((HomeTwoFragment) owner, (FragmentHomeTwoBinding) extra, v);
        }
    }
}
