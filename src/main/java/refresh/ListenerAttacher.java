package refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** SmartRefreshLayout's load-more listener, under the method name attachListener. */
public interface ListenerAttacher extends OnLoadMoreListener {
    void attachListener(RefreshLayout layout);

    @Override
    default void onLoadMore(RefreshLayout layout) {
        attachListener(layout);
    }
}
