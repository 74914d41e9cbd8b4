/*
 * Click listener that hands its ActivityResultLauncher to a static picker routine:
 * ExtractAudioActivity's for code 0 and PictureUrlActivity's for every other code.
 */
package com.nornenia.app.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class UrlLauncherClickListener implements View.OnClickListener {
	public final ActivityResultLauncher launcher;
	public final int code;

	public UrlLauncherClickListener(ActivityResultLauncher activityResultLauncher, int i) {
		this.code = i;
		this.launcher = activityResultLauncher;
	}

	@Override
	public final void onClick(View view) {
		switch ((this.code)) {
			case 0:
				ExtractAudioActivity.launchPicker(launcher, view);
				return;
			default:
				PictureUrlActivity.launchPicker(launcher, view);
		}
	}
}
