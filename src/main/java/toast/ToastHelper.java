package toast;

import android.content.Context;
import android.widget.Toast;

/** Toasts with the text as given; the caller shows them. */
public class ToastHelper {
    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast success(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static Toast error(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static Toast create(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static Toast make(Context context, CharSequence text) {
        return makeText(context, text);
    }
}
