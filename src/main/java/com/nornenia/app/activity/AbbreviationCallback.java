/*
 * Turns the list array of the lookup reply into rows: the parent class parses the reply under the
 * key passed to super, and show binds the rows it receives.
 */
package com.nornenia.app.activity;

import com.nornenia.app.adapter.AbbreviationAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reply of the abbreviation lookup ("list", rows "name"); a tapped row is copied through
 * DpiApplyListener kind 0.
 */
public final class AbbreviationCallback extends LoadingListCallback {
    public final AbbreviationActivity outer;

    public AbbreviationCallback(AbbreviationActivity activity) {
        super("list");
        this.outer = activity;
    }

    @Override
    void show(ArrayList<HashMap<String, Object>> listmap) {
        AbbreviationAdapter adapter = new AbbreviationAdapter(listmap);
        // Each reply gets a new adapter with its own click listener tied to this callback.
        adapter.setOnItemClickListener(new DpiApplyListener(0, this));
        outer.binding.rv.setAdapter(adapter);
    }
}
