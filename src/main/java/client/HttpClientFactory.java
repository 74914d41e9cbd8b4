/*
 * Returns a new request builder on each call, so callers never share one.
 */
package client;

import http.HttpRequestBuilder;

/** Hands out a new request to be set up with setUrl and addHeader. */
public class HttpClientFactory {
    public static HttpRequestBuilder newBuilder() {
        return new HttpRequestBuilder();
    }
}
