package com.nornenia.app.activity;

import com.google.android.exoplayer2.source.dash.DashMediaSource;

import java.util.Map;

import media.MediaLoader;

/**
 * Code 0 runs the placard activity's delayed step and code 1 reloads the media loader. Any other
 * code acts on a DashMediaSource.
 */
public final class ActionRunnable implements Runnable {
    public final int code;
    public final Object target;

    public ActionRunnable(int i, Object obj) {
        this.code = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch ((code)) {
            case 0:
                PlacardActivity.runDelayed((PlacardActivity) target);
                return;
            case 1:
                MediaLoader loader = (MediaLoader) target;
                Map<String, String> headers = MediaLoader.headers;
                loader.reload();
                return;
            default:
                DashMediaSource source = (DashMediaSource) target;
                int value = DashMediaSource.ﻭﻝشد;
                source.ﺯظﺕح();
        }
    }
}
