/*
 * Subclass whose only job is to open DrawableCrossFadeFactory's protected constructor. Callers can
 * then build a cross-fade with a chosen duration and fade mode.
 */
package fade;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/** Glide's cross-fade (its constructor is protected): duration in ms and whether the old image fades out. */
public class FadeTransition extends DrawableCrossFadeFactory {
    public FadeTransition(int duration, boolean crossFadeEnabled) {
        super(duration, crossFadeEnabled);
    }
}
