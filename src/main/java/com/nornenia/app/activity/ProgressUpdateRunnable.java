/*
 * Moves the PictureHideActivity's progress bar to a fraction scaled to a percentage; for example
 * 0.375 becomes 37, because the int cast truncates.
 */
package com.nornenia.app.activity;

import androidx.core.widget.ContentLoadingProgressBar;

import com.nornenia.app.R;

public final class ProgressUpdateRunnable implements Runnable {
	public final PictureHideActivity callback;
	public final float progress;

	public ProgressUpdateRunnable(PictureHideActivity hideActivity, float fraction) {
		this.callback = hideActivity;
		this.progress = fraction;
	}

	@Override
	public final void run() {
		((ContentLoadingProgressBar) callback.findViewById(R.id.progress)).setProgress((int) (progress * 100.0f));
	}
}
