package com.nornenia.app.activity;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener {
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		// Completion only reads the shared player state. The MediaPlayer itself is not touched.
		int state = DictionaryLoadTask.KIND;

	}
}
