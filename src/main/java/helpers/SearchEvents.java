/*
 * Holds the callback type that SearchLayout uses to report a search request.
 */
package helpers;

import layouts.SearchLayout;

public interface SearchEvents {
    /** Told when a search is started from the search layout. */
    interface OnSearchListener {
        void onSearch(SearchLayout layout);
    }
}
