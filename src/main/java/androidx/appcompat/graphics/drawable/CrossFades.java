/*
 * Puts Glide's drawable cross-fade behind one call, so every list adapter sets up its image
 * transition the same way.
 */
package androidx.appcompat.graphics.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/** The cross-fade the list adapters give their images. */
public final class CrossFades {

    /** Fades the loaded image in over duration ms, cross-fading from the placeholder when asked. */
    public static RequestBuilder<Drawable> fadeIn(int duration, boolean crossFade, RequestBuilder<Drawable> builder) {
        // A new factory is built on each call. With crossFade false, the new image fades in over
        // the placeholder while the placeholder stays put; with true, the placeholder also fades
        // out.
        return builder.transition(DrawableTransitionOptions.with(
                new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(crossFade).build()));
    }
}
