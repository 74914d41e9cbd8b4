package common;

/** Another name of util.ApkInfo. */
public class AppInfo extends util.ApkInfo {
}
