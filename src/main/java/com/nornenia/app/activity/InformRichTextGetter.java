package com.nornenia.app.activity;

import androidx.concurrent.futures.Screens;

import com.nornenia.app.xrichtext.XRichText;

public final class InformRichTextGetter extends XRichText.Callback {
    public final InformDetailsActivity.DetailsCallback outer;

    public InformRichTextGetter(InformDetailsActivity.DetailsCallback callback) {

        this.outer = callback;
    }

    /** A link in the notice opens the 线报 browser, which handles the page's downloads. */
    @Override
    public void onLinkClick(String url) {
        Screens.startWithExtra(outer.outer, BrowserXbActivity.class, "网址", url);
    }
}
