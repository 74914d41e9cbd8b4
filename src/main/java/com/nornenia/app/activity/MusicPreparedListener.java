/*
 * Once the MediaPlayer finishes preparing, closes the shared loading dialog, starts playback,
 * sizes the owning activity's seek bar to the track and shows the player dialog.
 */
package com.nornenia.app.activity;

import android.media.MediaPlayer;

import androidx.appcompat.app.AlertDialog;

import util.DialogHelper;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
	public final MusicActivity.PlayerCallback owner;
	public final AlertDialog dialog;

	public MusicPreparedListener(MusicActivity.PlayerCallback callback, AlertDialog alertDialog) {
		this.owner = callback;
		this.dialog = alertDialog;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		DialogHelper.loadingDialog.dismiss();
		player.start();
		MusicActivity activity = owner.outer;

		// The seek bar counts in milliseconds because its maximum is the duration getDuration
		// reports.
		activity.seekBar.setMax(player.getDuration());
		activity.seekBar.setProgress(0);
		activity.seekBar.setOnSeekBarChangeListener(new LrcSeekBarListener(owner, player));
		dialog.show();
		// Posted last, after start and seek bar setup, so the runnable finds a playing track and a
		// valid maximum.
		activity.handler.post(activity.runnable);
	}
}
