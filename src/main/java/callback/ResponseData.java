package callback;

/** The data DeferredActionRunnable kind 0 hands to ApkActivity; the first commit reads no member of it. */
public final class ResponseData {
}
