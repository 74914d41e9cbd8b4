/*
 * Launches another screen of the app by its class from any context, optionally with one string
 * extra under the caller's key.
 */
package androidx.concurrent.futures;

import android.content.Context;
import android.content.Intent;

/** Starts the app's screens. */
public final class Screens {

    /** Starts the screen with no extras. */
    public static void start(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }

    /** Starts the screen with one String extra. */
    public static void startWithExtra(Context context, Class<?> screen, String key, String value) {
        // putExtra returns the same intent, so the extra travels on the intent that is started.
        context.startActivity(new Intent(context, screen).putExtra(key, value));
    }
}
