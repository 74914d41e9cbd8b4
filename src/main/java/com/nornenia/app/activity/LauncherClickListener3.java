package com.nornenia.app.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener3 implements View.OnClickListener {
	
	public final int kind;
	
	public final ActivityResultLauncher launcher;
	
	public LauncherClickListener3(ActivityResultLauncher launcher, int kind) {
		this.kind = kind;
		this.launcher = launcher;
	}
	
	@Override
	public final void onClick(View view) {
		// Kind 0 is PictureHideActivity's first picture pick. Every other value, not just 1, runs
		// TestActivity's image pick.
		switch (kind) {
			case 0:
				PictureHideActivity.onPickFirstClick(this.launcher, view);
				break;
			default:
				TestActivity.onPickImageClick(this.launcher, view);
				break;
		}
	}
}
