/*
 * On a successful reply, pulls two quoted script values out of the page text and loads the two
 * joined together as a URL in the details WebView. If any part of that throws, it opens the
 * activity's "url" intent extra with an ACTION_VIEW intent instead. A failed request only closes
 * the loading dialog.
 */
package com.nornenia.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.nornenia.app.databinding.ActivityAppDetailsBinding;

import util.DialogHelper;
import util.Callback;

public final class WebViewCallback extends Callback {

    public final AppDetailsActivity activity;

    public WebViewCallback(AppDetailsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(Object data) {
        String res = (String) data;
        // The vkjxld value comes first and the hyggid value second in the loaded URL.
        try {
            ((ActivityAppDetailsBinding) activity.binding).webview.loadUrl(DialogHelper.between(res, "var vkjxld = '", "';") +
                    DialogHelper.between(res, "var hyggid = '", "';"));
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a missing extra into the text "null", so Uri.parse gets a
            // string and never a null.
            Uri uri = Uri.parse(String.valueOf(activity.getIntent().getStringExtra("url")));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(Exception e) {
        DialogHelper.loadingDialog.dismiss();
    }
}
