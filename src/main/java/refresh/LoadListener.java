package refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** SmartRefreshLayout's load-more listener, under the method name onDataLoaded. */
public interface LoadListener extends OnLoadMoreListener {
    void onDataLoaded(RefreshLayout layout);

    @Override
    default void onLoadMore(RefreshLayout layout) {
        onDataLoaded(layout);
    }
}
