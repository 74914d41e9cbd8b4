package com.nornenia.app.activity;

import android.media.MediaPlayer;

import com.nornenia.app.R;
import com.nornenia.app.databinding.ActivityMusicKwBinding;
import com.nornenia.app.databinding.ActivityMusicSearchBinding;

import util.Callback;

/**
 * Kind 0 expects a MusicKwActivity.two_listener, and any other kind expects a
 * MusicSearchActivity.one_fListener. The activity is reached through outer.
 */
public final class CompletionListener
        implements MediaPlayer.OnCompletionListener {
  public final int kind;
  public final Callback obj;

  public CompletionListener(Callback obj, int kind) {
    this.kind = kind;
    this.obj = obj;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    switch (kind) {
      case 0:
        final MusicKwActivity three = ((MusicKwActivity.two_listener) obj).outer;
        ((ActivityMusicKwBinding) three.binding).play.setImageResource(R.drawable.play);
        ((ActivityMusicKwBinding) three.binding).progressBar.setProgress((int) 0);
        // Drops pending posts of the activity's runnable so it does not run again after playback
        // ends.
        three.handler.removeCallbacks(three.runnable);
        // The check is on lrcView but the call is on lrcDialog, so lrcDialog must be set whenever
        // lrcView is.
        if (three.lrcView != null) {
          three.lrcDialog.dismiss();
        }
        break;
      default:
        final MusicSearchActivity two = ((MusicSearchActivity.one_fListener) obj).outer;
        if (two.lrcView != null) {
          two.lrcDialog.dismiss();
        }
        ((ActivityMusicSearchBinding) two.binding).play.setImageResource(R.drawable.play);
        break;
    }
  }
}
