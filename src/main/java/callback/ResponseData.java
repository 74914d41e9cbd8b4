package callback;

/** The data DeferredActionRunnable kind 0 hands to ApkActivity; nothing reads a member of it. */
public final class ResponseData {
}
