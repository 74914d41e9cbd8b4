package com.nornenia.app.activity;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerHolder holder;

    public PreparedListener(PlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Playback starts only once preparation has completed.
        holder.callback.outer.mediaPlayer.start();
    }
}
