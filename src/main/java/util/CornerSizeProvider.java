/*
 * Supplies a fixed 12dp corner radius, converted to pixels with the stored resources' display
 * metrics.
 */
package util;

import android.content.res.Resources;
import android.graphics.RectF;
import android.util.TypedValue;

import com.google.android.material.shape.CornerSize;

/** A corner of 12dp in the given resources' density, the radius the other corners of that shape get. */
public final class CornerSizeProvider implements CornerSize {
    private final Resources resources;

    public CornerSizeProvider(Resources resources) {
        this.resources = resources;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        // bounds is ignored, so every shape size gets the same radius; at xhdpi (density 2) this
        // is 24px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, resources.getDisplayMetrics());
    }
}
