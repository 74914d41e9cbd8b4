package permission;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for an XXPermissions-style permission library (not served by the registry): checks the
 * given permissions and reports them. The overlay permission can only be granted on its settings
 * page, so when it is missing it is reported as denied for good; a missing runtime permission is
 * asked for with the system dialog. Only what the app calls.
 */
public class PermissionRequester {
    private final Activity activity;
    private final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequester permission(String[] names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(PermissionCallback callback) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (String name : permissions) {
            (PermissionUtils.isGranted(activity, name) ? granted : denied).add(name);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        ArrayList<String> runtime = new ArrayList<>(denied);
        runtime.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
        if (!runtime.isEmpty()) {
            ActivityCompat.requestPermissions(activity, runtime.toArray(new String[0]), 1024);
        }
        // This stub reports the denial at once, before the user answers the system dialog, and a
        // later grant is never reported. XXPermissions calls back only once the request's result
        // is in.
        callback.onDenied(denied, denied.contains(Manifest.permission.SYSTEM_ALERT_WINDOW));
    }
}
