/*
 * Runs the live wallpaper engine. When the wallpaper surface appears, the engine builds a
 * MediaPlayer on it from the Uri saved under "video_wallpaper", prepares it asynchronously and
 * starts it once it is ready. It then pauses and resumes with visibility and releases the player
 * with the surface.
 */
package com.nornenia.app.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper of VideoWallpaperActivity: plays the chosen video (sp "video_wallpaper")
 * silently on a loop while the home screen shows.
 */
public class VideoWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			private MediaPlayer player;

			@Override
			public void onSurfaceCreated(SurfaceHolder holder) {
				super.onSurfaceCreated(holder);
				String video = getSharedPreferences("sp", MODE_PRIVATE).getString("video_wallpaper", "");
				try {
					player = new MediaPlayer();
					player.setSurface(holder.getSurface());
					player.setDataSource(VideoWallpaperService.this, Uri.parse(video));
					player.setLooping(true);
					// Volume zero on both channels keeps the wallpaper silent.
					player.setVolume(0, 0);
					player.setOnPreparedListener(MediaPlayer::start);
					player.prepareAsync();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onVisibilityChanged(boolean visible) {
				// The player restarts when shown; hiding pauses it only if it is playing.
				if (player != null && visible) {
					player.start();
				} else if (player != null && player.isPlaying()) {
					player.pause();
				}
			}

			@Override
			public void onSurfaceDestroyed(SurfaceHolder holder) {
				if (player != null) {
					player.release();
					// The field is cleared so later visibility changes skip the released player.
					player = null;
				}
				super.onSurfaceDestroyed(holder);
			}
		};
	}
}
