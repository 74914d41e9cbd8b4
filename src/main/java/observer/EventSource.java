/*
 * Holder that cannot be created, kept only for the Listener callback type.
 */
package observer;

/** A source of events; its listener is handed each event value. */
public final class EventSource {
    private EventSource() {
    }

    public interface Listener {
        void invoke(Object value);
    }
}
