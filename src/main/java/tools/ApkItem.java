package tools;

/** Another name of util.ApkInfo. */
public class ApkItem extends common.ItemData {
}
