package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Stand-in for EasyFloat's OnInvokeView (see EasyFloat): gets the window's view once shown. */
public interface OnInvokeView {
    void invoke(View view);
}
