package androidx.appcompat.widget;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/**
 * The app's own outlined dialog step, kept under the name its files call.
 */
public final class ufea9u630u62dufebd_2 {

    /** Applies the dialog's window attributes and its window animation style. */
    public static void بﺙذن(Dialog dialog, WindowManager.LayoutParams params, int animationStyle) {
        Window window = dialog.getWindow();
        window.setAttributes(params);
        window.setWindowAnimations(animationStyle);
    }
}
