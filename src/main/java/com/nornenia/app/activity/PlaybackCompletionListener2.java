package com.nornenia.app.activity;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener {
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		// Nothing happens when playback ends.

	}
}
