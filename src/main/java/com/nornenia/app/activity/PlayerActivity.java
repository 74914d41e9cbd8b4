/*
 * Plays a video described by the launching intent's extras. initActivity titles the toolbar and
 * calls play, which sets the player factory, adds the standard controls with the title and live
 * flag, sets the url and starts playback. The lifecycle overrides pause, resume and release the
 * same view.
 */
package com.nornenia.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPlayerBinding;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays the "url" extra in a DKPlayer VideoView with the standard controller; "title" names it
 * and "islive" selects the live controls.
 */
public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {

	@Override
	public void initActivity(Bundle savedInstanceState) {
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(getIntent().getStringExtra("title"));
		binding.toolbar.setNavigationOnClickListener(navigationListener());
		play(this, binding.videoview);
	}

	View.OnClickListener navigationListener() {
		return new ButtonClickListener(9, this);
	}

	/** Starts the intent's "url" in the view with the standard controls. */
	static void play(Activity activity, VideoView videoView) {
		videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
		StandardVideoController controller = new StandardVideoController(activity);
		// islive defaults to false when the extra is missing.
		controller.addDefaultControlComponent(activity.getIntent().getStringExtra("title"), activity.getIntent().getBooleanExtra("islive", false));
		videoView.setVideoController(controller);
		videoView.setUrl(activity.getIntent().getStringExtra("url"));
		videoView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		binding.videoview.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		binding.videoview.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player at the end of the screen's life.
		binding.videoview.release();
	}

	@Override
	public void onBackPressed() {
		// The video view handles back first and returns true when it has done so; only otherwise
		// does the screen close.
		if (!binding.videoview.onBackPressed()) {
			super.onBackPressed();
		}
	}

	/**
	 * Static bridge, so a listener can route a click through the same back handling.
	 */
	public static void handleClick(PlayerActivity activity, View view) {
		activity.onBackPressed();
	}
}
