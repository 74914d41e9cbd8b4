package util;

/** The result TaskRunnable2 kind 0 hands to ApkActivity; the first commit reads no member of it. */
public final class TaskResult {
}
