package common;

/** Another name of util.DialogHelper, the shared helper. */
public class CommonUtils extends util.DialogHelper {
}
