/*
 * Carries the raw parse reply and the link it was made for; run passes both to
 * ShortVideoActivity.showResult, reaching the activity through the callback's activity field.
 */
package com.nornenia.app.activity;

/**
 * Hands the reply of the short-video parse request to its screen on the UI thread.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final String result;
    public final ShortVideoCallback callback;
    public final String url;

    public ResultRunnable(int kind, String result, ShortVideoCallback callback, String url) {
        this.kind = kind;
        this.result = result;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        callback.activity.showResult(url, result);
    }
}
