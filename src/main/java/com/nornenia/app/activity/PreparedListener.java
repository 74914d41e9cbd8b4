/*
 * Starts playback once the media player finishes preparing, reaching the player through the load
 * task's callback and that callback's outer activity.
 */
package com.nornenia.app.activity;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final DictionaryLoadTask holder;

    public PreparedListener(DictionaryLoadTask holder) {

        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        holder.callback.outer.mediaPlayer.start();
    }
}
