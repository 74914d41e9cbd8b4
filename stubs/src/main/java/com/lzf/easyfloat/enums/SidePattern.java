package com.lzf.easyfloat.enums;

/** Stand-in for EasyFloat's SidePattern (see EasyFloat): which side a dragged window snaps to. */
public enum SidePattern {
    /**
     * This stub has one value, where EasyFloat's SidePattern has many, such as LEFT, RIGHT and
     * AUTO_HORIZONTAL.
     */
    RESULT_HORIZONTAL
}
