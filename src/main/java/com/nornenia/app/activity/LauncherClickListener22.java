package com.nornenia.app.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener22 implements View.OnClickListener {
	
	public final int kind;
	
	public final ActivityResultLauncher launcher;
	
	public LauncherClickListener22(ActivityResultLauncher launcher, int kind) {
		this.kind = kind;
		this.launcher = launcher;
	}
	
	@Override
	public final void onClick(View view) {
		// Kind 0 launches through PictureClarityActivity. Any other value is treated as the
		// second picture pick of PictureHideActivity.
		switch (kind) {
			case 0:
				PictureClarityActivity.onLaunchClick(this.launcher, view);
				break;
			default:
				PictureHideActivity.onPickSecondClick(this.launcher, view);
				break;
		}
	}
}
