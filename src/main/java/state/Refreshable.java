/*
 * One-method contract for something that can be refreshed.
 */
package state;

/** What ForwardingCallback.invoke refreshes. */
public interface Refreshable {
    void refresh();
}
