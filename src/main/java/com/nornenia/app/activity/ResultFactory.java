/*
 * Implements the compass view listener and keeps only an integer kind fixed at construction.
 */
package com.nornenia.app.activity;

import com.nornenia.app.widget.CompassServantView;

public final class ResultFactory implements CompassServantView.Listener {
    public final int kind;

    public ResultFactory(int kind) {
        this.kind = kind;
    }
}
