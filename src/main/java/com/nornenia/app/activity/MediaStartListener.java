/*
 * Starts the outer screen's media player once preparation finishes, reaching that player through
 * the load task's callback chain.
 */
package com.nornenia.app.activity;

import android.media.MediaPlayer;

public final class MediaStartListener implements MediaPlayer.OnPreparedListener {
    public final DictionaryLoadTask owner;

    public MediaStartListener(DictionaryLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.owner.callback.outer.mediaPlayer.start();

    }
}
