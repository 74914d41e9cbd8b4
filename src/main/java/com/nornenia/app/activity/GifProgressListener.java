/*
 * Turns each GIF encoding progress callback into a MAKE_GIF intent with a log line, sent through
 * the GifService tied to the stored listener.
 */
package com.nornenia.app.activity;

import android.content.Intent;

// Reports GIF encoding progress as "executing current/total"
public final class GifProgressListener implements Video2GifActivity.GifProgress.Listener {
    public final Video2GifActivity.GifListener listener;

    public GifProgressListener(Video2GifActivity.GifListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onProgress(int current, int total) {
        // A new intent is built on each call; progress 3 of 10 gives the log "executing 3/10".
        Intent intent = new Intent("com.beak.gifmaker.action.MAKE_GIF");
        intent.putExtra("log", "executing " + current + "/" + total);
        Video2GifActivity.GifService.of(listener).send(intent);
    }
}
