package com.lzf.easyfloat.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Stand-in for EasyFloat's PermissionUtils (see EasyFloat): whether overlays may be drawn. */
public class PermissionUtils {
    public static boolean checkPermission(Context context) {
        // Below API 23 this stub always answers true, whereas EasyFloat runs vendor-specific
        // checks there for some makers' systems.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
