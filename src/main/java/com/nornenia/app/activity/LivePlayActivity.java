/*
 * PlayerActivity for live streams; only its navigation listener differs, and a click through
 * handleClick leaves the screen.
 */
package com.nornenia.app.activity;

import android.view.View;

/**
 * The player for live streams ("islive" true): the same screen as PlayerActivity.
 */
public class LivePlayActivity extends PlayerActivity {

	@Override
	View.OnClickListener navigationListener() {
		return new ViewClickListener(5, this);
	}

	public static void handleClick(LivePlayActivity activity, View view) {
		activity.onBackPressed();
	}
}
