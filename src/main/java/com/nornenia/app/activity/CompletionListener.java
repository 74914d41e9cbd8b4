/*
 * Resets a music screen's player controls when playback finishes. The kind given at construction
 * decides which activity's PlayerCallback the stored callback is cast to, and the activity itself
 * is reached through that callback's outer field. Kind 0 also sets the progress bar to zero and
 * removes the activity's runnable from its handler. Both branches dismiss the lyric dialog and
 * show the play icon again.
 */
package com.nornenia.app.activity;

import android.media.MediaPlayer;

import com.nornenia.app.R;
import com.nornenia.app.databinding.ActivityMusicKwBinding;
import com.nornenia.app.databinding.ActivityMusicSearchBinding;

import util.Callback;

/**
 * Kind 0 expects a MusicKwActivity.PlayerCallback, and any other kind expects a
 * MusicSearchActivity.PlayerCallback. The activity is reached through outer.
 */
public final class CompletionListener
        implements MediaPlayer.OnCompletionListener {
  public final int kind;
  public final Callback callback;

  public CompletionListener(Callback callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // A kind that does not match the callback's real class fails with ClassCastException at the
    // cast, not at construction.
    switch (kind) {
      case 0:
        final MusicKwActivity kwActivity = ((MusicKwActivity.PlayerCallback) callback).outer;
        ((ActivityMusicKwBinding) kwActivity.binding).play.setImageResource(R.drawable.play);
        ((ActivityMusicKwBinding) kwActivity.binding).progressBar.setProgress((int) 0);
        // Removing the runnable keeps it from running again once playback has ended.
        kwActivity.handler.removeCallbacks(kwActivity.runnable);
        // The dialog is dismissed only when a lyric view has been set.
        if (kwActivity.lrcView != null) {
          kwActivity.lrcDialog.dismiss();
        }
        break;
      default:
        // Every kind other than 0 lands here, so negative and larger values behave the same.
        final MusicSearchActivity searchActivity = ((MusicSearchActivity.PlayerCallback) callback).outer;
        if (searchActivity.lrcView != null) {
          searchActivity.lrcDialog.dismiss();
        }
        ((ActivityMusicSearchBinding) searchActivity.binding).play.setImageResource(R.drawable.play);
        break;
    }
  }
}
