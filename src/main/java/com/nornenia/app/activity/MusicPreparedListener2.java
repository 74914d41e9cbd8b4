/*
 * When the stream is ready, the loading dialog closes and the bottom bar animates in the download
 * card and a stop icon. Playback then starts, and the play card is rebound to a control listener
 * that holds this player. Only the first screen also sizes its progress bar, slides the bottom bar
 * into view and posts its progress runnable.
 */
package com.nornenia.app.activity;

import android.media.MediaPlayer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.nornenia.app.R;
import com.nornenia.app.databinding.ActivityMusicKwBinding;
import com.nornenia.app.databinding.ActivityMusicSearchBinding;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import util.DialogHelper;

/**
 * Forwards a player's prepared event to one of two music screens; kind 0 means the owner is a
 * MusicKwActivity.PlayerCallback, any other value a MusicSearchActivity.PlayerCallback.
 */
public final class MusicPreparedListener2 implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object owner;

    public MusicPreparedListener2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPrepared(android.media.MediaPlayer mp) {
        switch (this.kind) {
            case 0: {
                MusicKwActivity.PlayerCallback self = (MusicKwActivity.PlayerCallback) this.owner;
                // Relies on a loading dialog having been shown before preparing began; a null
                // static loadingDialog would throw here.
                DialogHelper.loadingDialog.dismiss();
                // The delayed transition has to begin before the visibility and icon changes so
                // those changes animate together.
                TransitionManager.beginDelayedTransition(((ActivityMusicKwBinding) self.outer.binding).bottom, new AutoTransition());
                ((ActivityMusicKwBinding) self.outer.binding).downCard.setVisibility(View.VISIBLE);
                ((ActivityMusicKwBinding) self.outer.binding).play.setImageResource(R.drawable.ic_stop);
                mp.start();
                ((ActivityMusicKwBinding) self.outer.binding).progressBar.setMax(mp.getDuration());
                ((ActivityMusicKwBinding) self.outer.binding).progressBar.setProgress(0);
                ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) ((ActivityMusicKwBinding) self.outer.binding).bottom.getLayoutParams()).getBehavior()).slideUp(((ActivityMusicKwBinding) self.outer.binding).bottom, true);
                // Posted after start and setMax, so the runnable first runs against a started
                // player and a sized bar.
                self.outer.handler.post(self.outer.runnable);
                ((ActivityMusicKwBinding) self.outer.binding).playCard.setOnClickListener(new MusicControlClickListener(0, self, mp));
                return;
            }
            default: {
                MusicSearchActivity.PlayerCallback self = (MusicSearchActivity.PlayerCallback) this.owner;

                DialogHelper.loadingDialog.dismiss();
                TransitionManager.beginDelayedTransition(((ActivityMusicSearchBinding) self.outer.binding).bottom, new AutoTransition());
                ((ActivityMusicSearchBinding) self.outer.binding).downCard.setVisibility(View.VISIBLE);
                ((ActivityMusicSearchBinding) self.outer.binding).play.setImageResource(R.drawable.ic_stop);
                mp.start();
                ((ActivityMusicSearchBinding) self.outer.binding).playCard.setOnClickListener(new MusicControlClickListener(1, self, mp));
                return;
            }
        }
    }
}
