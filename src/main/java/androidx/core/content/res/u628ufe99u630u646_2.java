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

/**
 * The app's own outlined binding steps, kept under the name its files call.
 */
public final class u628ufe99u630u646_2 {

    /** Shows the map's value for key in the view; a missing value shows as "null". */
    public static void فمضﺝ(Map<?, ?> map, String key, TextView view) {
        view.setText(String.valueOf(map.get(key)));
    }

    /** Starts loading the map's value for key; the caller adds its options and target. */
    public static RequestBuilder<Drawable> ثيغه(Map<?, ?> map, String key, RequestManager manager) {
        return manager.load(map.get(key));
    }

    /** Animates the next layout change under root. */
    public static void ﻝجﻭق(View root) {
        TransitionManager.beginDelayedTransition((ViewGroup) root, new AutoTransition());
    }
}
