package androidx.concurrent.futures;

import android.content.Context;
import android.content.Intent;

/**
 * The app's own outlined screen start, kept under the name its files call.
 */
public final class ufeddu628u640u642_2 {

    /** Starts the screen with one String extra. */
    public static void فمضﺝ(Context context, Class<?> screen, String key, String value) {
        context.startActivity(new Intent(context, screen).putExtra(key, value));
    }
}
