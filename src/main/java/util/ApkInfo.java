package util;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/**
 * One row of the app/APK list. The dispatchers cast rows to the other names of this class, which
 * form one chain (common.AppInfo, common.ApkEntry, common.FileBean, common.ItemData,
 * tools.ApkItem), so rows are made as tools.ApkItem, the deepest, and every cast holds.
 */
public class ApkInfo {
    public ApplicationInfo appInfo;
    public Drawable icon;
    public String name;
    public String versionName;
}
