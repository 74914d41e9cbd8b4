package helper;

/** Another name of util.DialogHelper, the shared helper. */
public class DialogHelper extends util.DialogHelper {
}
