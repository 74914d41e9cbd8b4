package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

/** Wraps a transition factory for RequestBuilder.transition; anim.TransitionFactory is another name. */
public class FadeTransitionOptions {
    public static DrawableTransitionOptions of(TransitionFactory<Drawable> factory) {
        return DrawableTransitionOptions.with(factory);
    }
}
