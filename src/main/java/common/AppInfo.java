/*
 * Plain mutable holder with no logic; each field stays null until set.
 */
package common;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/** One row of the app/APK list. */
public class AppInfo {
    public ApplicationInfo appInfo;
    public Drawable icon;
    public String name;
    public String versionName;
}
