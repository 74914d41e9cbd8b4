package callback;

import java.util.ArrayList;

/** Told the result of a permission request: the permissions, and whether it is all of them. */
public interface ListCallback {
    void onItemsChanged(ArrayList permissions, boolean all);

    void onItemsRemoved(ArrayList permissions, boolean all);
}
