package common;

/** Another name of util.DialogHelper, the shared helper. */
public class DownloadDialog extends util.DialogHelper {
}
