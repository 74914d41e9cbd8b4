/*
 * Pairs showing the shared loading dialog with creating a request, so the dialog is already up
 * before the caller sets the URL and sends it.
 */
package androidx.constraintlayout.core;

import android.content.Context;

import http.HttpRequestBuilder;
import util.DialogHelper;

/** Requests sent under the shared loading dialog. */
public final class LoadingRequests {

    /** Shows the shared loading dialog, which the request's callbacks dismiss, and returns a new request. */
    public static HttpRequestBuilder newRequest(Context context) {
        DialogHelper.showLoading(context);
        return new HttpRequestBuilder();
    }
}
