package common;

/** Another name of util.ApkInfo. */
public class ApkEntry extends common.AppInfo {
}
