/*
 * WebView that reports page source back. JavaScript and DOM storage are on, the custom
 * WebViewClient keeps navigations inside the view, and each finished page triggers
 * DispatchCallback. getSource, exposed to scripts as java_obj, forwards what it receives to the
 * callback set by setHtmlCallback.
 */
package com.nornenia.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nornenia.app.activity.DispatchCallback;

/**
 * WebView with JavaScript on, which keeps links inside itself and hands the page source that a
 * script sends to window.java_obj.getSource(html) to its html callback.
 */
public class KWebView extends WebView {
    private UrlListener htmlCallback;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Sends the finished page's markup back through getSource
                new DispatchCallback(0, view).accept(null);
            }
        });
        // Page scripts can call only the methods marked @JavascriptInterface, here getSource.
        addJavascriptInterface(this, "java_obj");
    }

    public void setHtmlCallback(UrlListener callback) {
        this.htmlCallback = callback;
    }

    @JavascriptInterface
    public void getSource(String html) {
        if (htmlCallback != null) {
            // Scripts call in on a background thread, so post moves the callback to the UI thread;
            // the boolean it returns is not used.
            post(() -> htmlCallback.shouldOverrideUrl(html));
        }
    }

    /** Receives the page source (or a url) and tells whether it was handled. */
    public interface UrlListener {
        boolean shouldOverrideUrl(String url);
    }

    public interface WebCallback {
        boolean onQueryTextSubmit(String query);
    }
}
