/*
 * Completion listener with an empty body, so a finished clip triggers no further action.
 */
package com.nornenia.app.activity;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {

    }
}
