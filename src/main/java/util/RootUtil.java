package util;

/** Another name of util.RootShell. */
public class RootUtil extends RootShell {
}
