package com.nornenia.app.activity;

/**
 * The Bing list's owner as WebCallback kind 3 sees it: a tapped picture opens in PhotoViewActivity
 * from outer.
 */
public final class PictureBingCallback {
    public final PictureBingActivity outer;

    public PictureBingCallback(PictureBingActivity outer) {
        this.outer = outer;
    }
}
