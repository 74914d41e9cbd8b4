package util;

/** The result TaskRunnable2 kind 0 hands to ApkActivity; nothing reads a member of it. */
public final class TaskResult {
}
