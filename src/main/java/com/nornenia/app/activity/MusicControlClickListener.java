/*
 * Toggles a MediaPlayer between playing and paused and updates the play button icon to match, for
 * MusicKwActivity or MusicSearchActivity, which are reached through the callback's outer
 * reference. Any other kind forwards a chip click to HomeTwoFragment. While playing the button
 * shows the stop icon, and once paused it shows play.
 */
package com.nornenia.app.activity;

import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.nornenia.app.R;
import com.nornenia.app.databinding.ActivityMusicKwBinding;
import com.nornenia.app.databinding.ActivityMusicSearchBinding;
import com.nornenia.app.fragment.HomeTwoFragment;
import com.google.android.material.chip.Chip;

public final class MusicControlClickListener implements View.OnClickListener {
    // 0 = MusicKw play/pause, 1 = MusicSearch play/pause, otherwise HomeTwo chip click
    public final int kind;
    public final Object owner;
    /**
     * Holds the MediaPlayer for kinds 0 and 1, and the clicked Chip for every other kind.
     */
    public final Object first;

    public MusicControlClickListener(int kind, Object owner, Object first) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
    }

    @Override
    public void onClick(View view) {
        // The stop icon is the default, used after starting playback; only the pause branches
        // replace it with the play icon.
        int icon = R.drawable.ic_stop;
        if (kind == 0) {
            MusicKwActivity.PlayerCallback callback = (MusicKwActivity.PlayerCallback) owner;
            MediaPlayer player = (MediaPlayer) first;
            boolean playing = player.isPlaying();
            MusicKwActivity activity = callback.outer;
            AppCompatImageView play;
            if (playing) {
                player.pause();
                // Only the MusicKw branch removes the activity's runnable from its handler on
                // pause and posts it again on resume, so that periodic task halts while paused;
                // the MusicSearch branch touches no handler.
                activity.handler.removeCallbacks(activity.runnable);
                play = ((ActivityMusicKwBinding) activity.binding).play;
                icon = R.drawable.play;
            } else {
                player.start();
                activity.handler.post(activity.runnable);
                play = ((ActivityMusicKwBinding) activity.binding).play;
            }
            play.setImageResource(icon);
        } else if (kind == 1) {
            MusicSearchActivity.PlayerCallback callback = (MusicSearchActivity.PlayerCallback) owner;
            MediaPlayer player = (MediaPlayer) first;
            boolean playing = player.isPlaying();
            MusicSearchActivity activity = callback.outer;

            AppCompatImageView play;
            if (playing) {
                player.pause();
                play = ((ActivityMusicSearchBinding) activity.binding).play;
                icon = R.drawable.play;
            } else {
                player.start();
                play = ((ActivityMusicSearchBinding) activity.binding).play;
            }
            play.setImageResource(icon);
        } else {
            // Here owner must be a HomeTwoFragment and first a Chip, otherwise the casts throw.
            HomeTwoFragment.onChipClick((HomeTwoFragment) owner, (Chip) first, view);
        }
    }
}
