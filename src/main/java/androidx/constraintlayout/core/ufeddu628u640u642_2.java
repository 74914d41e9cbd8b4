package androidx.constraintlayout.core;

import android.content.Context;

import http.HttpRequestBuilder;
import util.DialogHelper;

/**
 * The app's own outlined request start, kept under the name its files call.
 */
public final class ufeddu628u640u642_2 {

    /** Shows the shared loading dialog, which the request's callbacks dismiss, and returns a new request. */
    public static HttpRequestBuilder ﺯﺵتﻝ(Context context) {
        DialogHelper.showLoading(context);
        return new HttpRequestBuilder();
    }
}
