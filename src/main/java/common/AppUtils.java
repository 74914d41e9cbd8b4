package common;

/** Another name of util.DialogHelper, the shared helper. */
public class AppUtils extends util.DialogHelper {
}
