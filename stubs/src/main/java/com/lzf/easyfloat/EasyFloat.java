package com.lzf.easyfloat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the EasyFloat library (float windows; not served by the registry): a builder that
 * adds its config's layout to the WindowManager as an overlay window, and a lookup of the shown
 * windows by tag. Only what the app calls.
 */
public class EasyFloat {
    private static final Map<String, View> windows = new LinkedHashMap<>();

    /** The window shown last. */
    public static View getFloatView() {
        return getFloatView(null);
    }

    /** The window shown under the tag; a null tag gives the one shown last. */
    public static View getFloatView(String tag) {
        if (tag != null) {
            return windows.get(tag);
        }
        View last = null;
        for (View view : windows.values()) {
            last = view;
        }
        return last;
    }

    public static class Builder {
        public final Context context;
        public final FloatConfig config = new FloatConfig();

        public Builder(Context context) {
            this.context = context;
        }

        public void onCreateFailed(String reason) {
            Log.w("EasyFloat", reason);
            if (config.callbacks != null) {
                config.callbacks.createdResult(false, reason, null);
            }
        }

        /**
         * This stub never reads showPattern, sidePattern or dragEnable, so the window cannot be
         * dragged or snapped to a side. It also stays up whichever activity is in front.
         * EasyFloat, by contrast, lets the user drag the window when dragEnable is set.
         */
        public void createWindow() {
            String tag = config.floatTag == null ? "default" : config.floatTag;
            if (windows.containsKey(tag)) {
                onCreateFailed("Tag exception. You need to set different EasyFloat tag.");
                return;
            }
            View view = config.layoutView != null ? config.layoutView
                    : LayoutInflater.from(context).inflate(config.layoutId, null);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | (config.hasEditText ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    | (config.immersionStatusBar ? WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS : 0);
            params.gravity = config.gravity;
            if (config.offsetPair != null) {
                params.x = config.offsetPair.getFirst();
                params.y = config.offsetPair.getSecond();
            }
            params.width = config.widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = config.heightMatch && config.displayHeight != null
                    ? config.displayHeight.getDisplayRealHeight(context) : ViewGroup.LayoutParams.WRAP_CONTENT;
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
            windows.put(tag, view);
            if (config.invokeView != null) {
                config.invokeView.invoke(view);
            }
            if (config.floatAnimator != null) {
                config.floatAnimator.setTarget(view);
                config.floatAnimator.start();
            }
            if (config.callbacks != null) {
                config.callbacks.createdResult(true, null, view);
            }
        }
    }
}
