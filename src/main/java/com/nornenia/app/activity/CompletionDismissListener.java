/*
 * Closes the given dialog once its media player reaches the end of playback.
 */
package com.nornenia.app.activity;

import android.media.MediaPlayer;

import androidx.appcompat.app.AlertDialog;

public final class CompletionDismissListener implements MediaPlayer.OnCompletionListener {
    public final AlertDialog dialog;

    public CompletionDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.dialog.dismiss();
    }
}
