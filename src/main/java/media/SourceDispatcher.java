package media;

/** Holds the list-change callback type that ProtractorActivity's dispatcher implements. */
public final class SourceDispatcher {
    private SourceDispatcher() {
    }

    public interface Callback extends callback.ListCallback {
    }
}
