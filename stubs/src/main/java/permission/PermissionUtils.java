package permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;

/**
 * Stand-in for an XXPermissions-style permission library (see PermissionRequester): permission
 * checks and the settings page that grants them.
 */
public class PermissionUtils {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The overlay settings page when that permission is among the denied, else the app's details page. */
    public static Intent getSettingsIntent(Context context, List<?> denied) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (denied.contains(Manifest.permission.SYSTEM_ALERT_WINDOW) && Build.VERSION.SDK_INT >= 23) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }
}
