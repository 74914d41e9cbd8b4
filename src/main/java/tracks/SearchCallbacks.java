/*
 * Groups the search screens' callback types in one class that cannot be instantiated.
 */
package tracks;

/** Callback types of the search screens. */
public final class SearchCallbacks {
    private SearchCallbacks() {
    }

    /** Told that more search results are wanted. */
    public interface OnSearchMoreListener {
    }
}
