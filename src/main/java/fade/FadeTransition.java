package fade;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/** Glide's cross-fade: duration in ms and whether the old image fades out. crossfade.FadeTransition is another name. */
public class FadeTransition extends DrawableCrossFadeFactory {
    public FadeTransition(int duration, boolean crossFadeEnabled) {
        super(duration, crossFadeEnabled);
    }
}
