package com.lzf.easyfloat.data;

import android.animation.Animator;
import kotlin.Pair;
import android.view.View;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.utils.DefaultDisplayHeight;

/**
 * Stand-in for EasyFloat's FloatConfig (see EasyFloat): the settings of one float window.
 */
public class FloatConfig {
    public Integer layoutId;
    public View layoutView;
    public OnInvokeView invokeView;
    public boolean immersionStatusBar;
    public ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    /**
     * sidePattern starts null in this stub, unlike EasyFloat, where it defaults to
     * SidePattern.DEFAULT.
     */
    public SidePattern sidePattern;
    public String floatTag;
    public boolean dragEnable = true;
    public boolean hasEditText;
    public int gravity;
    public Pair<Integer, Integer> offsetPair;
    public boolean widthMatch;
    public boolean heightMatch;
    public Animator floatAnimator;
    public DefaultDisplayHeight displayHeight;
    public OnFloatCallbacks callbacks;

    public void setInvokeView(OnInvokeView invokeView) {
        this.invokeView = invokeView;
    }
}
