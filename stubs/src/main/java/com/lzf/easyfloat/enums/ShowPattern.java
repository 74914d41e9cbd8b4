package com.lzf.easyfloat.enums;

/** Stand-in for EasyFloat's ShowPattern (see EasyFloat): where the window shows. */
public enum ShowPattern {
    /**
     * This stub has two of EasyFloat's patterns; the library also has ONLY_FOREGROUND and
     * ONLY_BACKGROUND.
     */
    CURRENT_ACTIVITY, ALL_TIME
}
