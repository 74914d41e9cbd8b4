package common;

/** Another name of util.ApkInfo. */
public class FileBean extends common.ApkEntry {
}
