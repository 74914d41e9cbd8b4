/*
 * Keeps the lyric view and the media player in step with the seek bar, acting only when a drag
 * ends so neither seeks on every progress change.
 */
package com.nornenia.app.activity;

import android.media.MediaPlayer;
import android.widget.SeekBar;

public final class LrcSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MusicActivity.PlayerCallback activity;
    public final MediaPlayer player;

    public LrcSeekBarListener(MusicActivity.PlayerCallback activity, MediaPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // no-op
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // 当拖拽停止时，同步歌词视图和播放器位置
        activity.outer.lrcView.seekLrc(
seekBar.getProgress());
        // MediaPlayer.seekTo takes milliseconds, so the bar's progress must be on that scale for
        // the player and lyrics to match.
        player.seekTo(seekBar.getProgress());
    }
}
