package androidx.constraintlayout.core.state;

import android.content.Context;
import android.content.Intent;

/**
 * The app's own outlined screen start, kept under the name its files call.
 */
public final class ufeafufeb5u62aufedd_2 {

    /** Starts the screen with no extras. */
    public static void ﺵﺱﻭع(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }
}
