/*
 * Gives a tool dialog its window layout attributes and its enter and exit animation in one step.
 */
package androidx.appcompat.widget;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/** Sets up the window of a tool dialog. */
public final class DialogWindows {

    /** Applies the dialog's window attributes and its window animation style. */
    public static void apply(Dialog dialog, WindowManager.LayoutParams params, int animationStyle) {
        // Both settings go to the dialog's own window; animationStyle is a style resource id for
        // that window's animations.
        Window window = dialog.getWindow();
        window.setAttributes(params);
        window.setWindowAnimations(animationStyle);
    }
}
