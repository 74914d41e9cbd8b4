package common;

/** Another name of util.RootShell. */
public class RootShell extends util.RootShell {
}
