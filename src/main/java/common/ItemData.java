package common;

/** Another name of util.ApkInfo. */
public class ItemData extends common.FileBean {
}
