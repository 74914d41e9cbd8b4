/*
 * Resolves a colour theme attribute, falling back to a colour resource.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class ThemeColors {
    /** The colour the theme gives attr, or the colour resource fallbackColor when the theme has none. */
    public static int getThemeColor(Context context, int attr, int fallbackColor) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            // With resolveRefs set to true, an attribute that points to a colour resource leaves
            // resourceId set, and that colour is read through ContextCompat. A literal colour has
            // resourceId 0, and its value is in data.
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        return ContextCompat.getColor(context, fallbackColor);
    }
}
