package crossfade;

/** Another name of fade.FadeTransition. */
public class FadeTransition extends fade.FadeTransition {
    public FadeTransition(int duration, boolean crossFadeEnabled) {
        super(duration, crossFadeEnabled);
    }
}
