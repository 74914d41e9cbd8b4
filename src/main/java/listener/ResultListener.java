package listener;

import java.util.ArrayList;

/** Told the result of a permission request: the permissions, and whether it is all of them. */
public interface ResultListener {
    void onDataLoaded(ArrayList permissions, boolean all);

    void onDataChanged(ArrayList permissions, boolean all);
}
