package androidx.appcompat.graphics.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * The app's own outlined Glide step, kept under the name its files call.
 */
public final class ufeddu628u640u642_2 {

    /** Fades the loaded image in over duration ms, cross-fading from the placeholder when asked. */
    public static RequestBuilder<Drawable> ثيغه(int duration, boolean crossFade, RequestBuilder<Drawable> builder) {
        return builder.transition(DrawableTransitionOptions.with(
                new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(crossFade).build()));
    }
}
