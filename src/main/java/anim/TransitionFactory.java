package anim;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import transition.FadeTransitionOptions;

/** Another name of transition.FadeTransitionOptions.of. */
public class TransitionFactory extends FadeTransitionOptions {
    public static DrawableTransitionOptions create(com.bumptech.glide.request.transition.TransitionFactory<Drawable> factory) {
        return of(factory);
    }
}
