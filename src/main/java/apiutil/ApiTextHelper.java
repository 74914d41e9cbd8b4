package apiutil;

/** Another name of util.DialogHelper, the shared helper. */
public class ApiTextHelper extends util.DialogHelper {
}
