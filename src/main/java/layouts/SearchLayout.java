/*
 * TextInputLayout that reports searches from two sources to one listener: taps on the end icon and
 * the keyboard's search action in its EditText.
 */
package layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.google.android.material.textfield.TextInputLayout;

import helpers.SearchEvents;

/**
 * A search field: its listener hears a search when the end icon is tapped or the keyboard's
 * search action is sent.
 */
public class SearchLayout extends TextInputLayout {
    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSearchListener(SearchEvents.OnSearchListener listener) {
        setEndIconOnClickListener(v -> listener.onSearch(this));
        // The EditText may not be attached yet when the listener is set, so the editor listener is
        // installed in a posted runnable. If there is still no EditText by then, only the end icon
        // reports searches.
        post(() -> {
            if (getEditText() != null) {
                getEditText().setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        listener.onSearch(this);
                        // Returning true consumes the search action. Other actions return false
                        // and keep their default handling.
                        return true;
                    }
                    return false;
                });
            }
        });
    }
}
