/*
 * Thin static wrappers over Toast.makeText; the two-argument form uses LENGTH_SHORT.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/** Toasts with the text as given; the caller shows them. */
public class ToastUtils {
    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
