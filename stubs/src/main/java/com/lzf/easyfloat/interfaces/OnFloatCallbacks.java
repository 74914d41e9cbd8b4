package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Stand-in for EasyFloat's OnFloatCallbacks (see EasyFloat): the outcome of a window's creation. */
public interface OnFloatCallbacks {
    default void createdResult(boolean isCreated, String msg, View view) {
    }
}
