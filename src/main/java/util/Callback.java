/*
 * Hands a finished request's body or failure to subclass hooks and picks the thread by the mode
 * fixed at construction.
 */
package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Reply of an http.HttpRequestBuilder: the body as a String to onSuccess, or the failure to onFailure,
 * which by default passes it on to onError. With mode 1 the reply is handed over on the main
 * thread, so onSuccess may touch views; with 0 it comes on the request's own thread.
 */
public abstract class Callback {
    /**
     * Only the value 1 posts to the main looper; any other value, not just 0, runs the reply on
     * the thread that called deliver.
     */
    private final int mode;

    public Callback(int mode) {
        this.mode = mode;
    }

    public abstract void onSuccess(Object result);

    /**
     * Subclasses override onFailure to treat failures on their own, or only onError to receive
     * them through this default.
     */
    public void onFailure(Exception e) {
        onError(e);
    }

    public void onError(Exception e) {
    }

    /** Called by the request once it is done; failure is null on success. */
    public final void deliver(String body, Exception failure) {
        // Wrapped in one Runnable so that the posted path and the direct path share the same
        // branch.
        Runnable reply = () -> {
            if (failure == null) {
                onSuccess(body);
            } else {
                onFailure(failure);
            }
        };
        if (mode == 1) {
            // The post returns at once, so in mode 1 deliver does not wait for onSuccess to run.
            new Handler(Looper.getMainLooper()).post(reply);
        } else {
            reply.run();
        }
    }
}
