/*
 * Builds one white key per note name at runtime in the keys layout, each sharing the width
 * equally. A tap synthesises half a second of a sine wave at that key's frequency with a linear
 * fade and plays it on its own AudioTrack in a new thread, so several notes can sound at once.
 */
package com.nornenia.app.activity;

import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nornenia.app.base.BaseActivity;
import com.nornenia.app.databinding.ActivityPianoBinding;

/**
 * Eight white keys from C4 to C5; each key plays its note as a short fading sine tone.
 */
public class PianoActivity extends BaseActivity<ActivityPianoBinding> {
    private static final String[] NAMES = {"Do", "Re", "Mi", "Fa", "Sol", "La", "Si", "Do"};
    /**
     * Hertz for each key, index-aligned with NAMES; both arrays have eight entries.
     */
    private static final double[] FREQUENCIES = {261.63, 293.66, 329.63, 349.23, 392.00, 440.00, 493.88, 523.25};
    /**
     * Samples per second, so RATE / 2 samples last 0.5 s.
     */
    private static final int RATE = 22050;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("电子琴");
        binding.ctl.setSubtitle("点击琴键演奏");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        for (int i = 0; i < NAMES.length; i++) {
            Button key = new Button(this);
            key.setText(NAMES[i]);
            key.setTextColor(Color.BLACK);
            key.setBackgroundColor(Color.WHITE);
            // Copied into a local so each lambda captures its own key's frequency rather than the
            // loop index.
            double frequency = FREQUENCIES[i];
            key.setOnClickListener(v -> play(frequency));
            // Width 0 with weight 1 splits the row evenly among the keys.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(2, 2, 2, 2);
            binding.keys.addView(key, lp);
        }
    }

    private void play(double frequency) {
        // 11025 samples of 16-bit mono sound.
        short[] samples = new short[RATE / 2];
        for (int i = 0; i < samples.length; i++) {
            // The fade falls linearly from 1 towards 0, so the tone ends without an abrupt cut.
            double fade = 1 - i / (double) samples.length;
            // Scaled to 80% of full range; for example 440 Hz repeats every 22050 / 440 ≈ 50.1
            // samples.
            samples[i] = (short) (Math.sin(2 * Math.PI * frequency * i / RATE) * fade * Short.MAX_VALUE * 0.8);
        }
        // streamed from a worker thread; stop() lets the written samples finish playing
        new Thread(() -> {
            // The buffer is the device's minimum size or 4096 bytes, whichever is larger.
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096), AudioTrack.MODE_STREAM);
            track.play();
            // In stream mode this write blocks until all samples are queued.
            track.write(samples, 0, samples.length);
            track.stop();
            track.release();
        }).start();
    }
}
