package common;

/** Another name of util.DialogHelper, the shared helper. */
public class Utils extends util.DialogHelper {
}
