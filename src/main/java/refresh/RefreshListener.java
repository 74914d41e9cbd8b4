/*
 * Implementers write onRefresh(SmartRefreshLayout), and the default method casts the library's
 * RefreshLayout argument to that type.
 */
package refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** SmartRefreshLayout's refresh listener, taking the layout as the dispatchers do. */
public interface RefreshListener extends OnRefreshListener {
    void onRefresh(SmartRefreshLayout layout);

    @Override
    default void onRefresh(RefreshLayout layout) {
        // The cast throws ClassCastException if the listener is attached to a RefreshLayout that
        // is not a SmartRefreshLayout.
        onRefresh((SmartRefreshLayout) layout);
    }
}
