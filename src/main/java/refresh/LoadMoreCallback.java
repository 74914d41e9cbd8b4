package refresh;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** SmartRefreshLayout's load-more listener. */
public interface LoadMoreCallback extends OnLoadMoreListener {
}
