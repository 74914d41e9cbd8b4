/*
 * Static helpers that let adapters and tabs share one way of turning a map value into text or into
 * an image load, and of animating layout changes.
 */
package androidx.core.content.res;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.Map;

/** Binding steps the list adapters and home tabs share. */
public final class BindingSteps {

    /** Shows the map's value for key in the view; a missing value shows as "null". */
    public static void showValue(Map<?, ?> map, String key, TextView view) {
        view.setText(String.valueOf(map.get(key)));
    }

    /** Starts loading the map's value for key; the caller adds its options and target. */
    public static RequestBuilder<Drawable> loadValue(Map<?, ?> map, String key, RequestManager manager) {
        // The raw value is passed to load(Object) as stored, whatever its type (for example a URL
        // string), and a missing key passes null.
        return manager.load(map.get(key));
    }

    /** Animates the next layout change under root. */
    public static void animateNextLayout(View root) {
        // root must be a ViewGroup, or the cast throws ClassCastException; the transition covers
        // layout changes made under root before the next frame.
        TransitionManager.beginDelayedTransition((ViewGroup) root, new AutoTransition());
    }
}
