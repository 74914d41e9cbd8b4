package com.lzf.easyfloat.utils;

import android.content.Context;

/** Stand-in for EasyFloat's DefaultDisplayHeight (see EasyFloat): the screen's height in pixels. */
public class DefaultDisplayHeight {
    public int getDisplayRealHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
