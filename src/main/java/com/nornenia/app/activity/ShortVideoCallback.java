package com.nornenia.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import toast.ToastUtils;
import util.Callback;

public final class ShortVideoCallback extends Callback {

    public final ShortVideoActivity activity;
    public final String url;

    public ShortVideoCallback(ShortVideoActivity activity, String url) {
        super(0);
        this.activity = activity;
        this.url = url;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(Object data) {
        String result = (String) data;
        // activity.context must be an Activity for this cast. The result is handed to
        // ResultRunnable on its UI thread.
        ((Activity) activity.context).runOnUiThread(new ResultRunnable(0, result, this, url));

    }

    /**
     * A failed request is shown as a toast on the UI thread.
     */
    @Override
    public void onFailure(Exception e) {
        ((Activity) activity.context).runOnUiThread(() -> ToastUtils.makeText(activity.context, "请求失败").show());
    }
}
