// Stand-in for per.goweii.basic (core.utils.SmartRefreshUtils); written from this app's callers.
package per.goweii.basic.core.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Drives a SmartRefreshLayout: pull-to-refresh and load-more are on only once a listener is
 * set; success()/fail() end whichever of them is running.
 */
public class SmartRefreshUtils {

    private final SmartRefreshLayout mRefreshLayout;

    private SmartRefreshUtils(SmartRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    public static SmartRefreshUtils with(SmartRefreshLayout refreshLayout) {
        return new SmartRefreshUtils(refreshLayout);
    }

    /** Elastic over-scroll only, no refresh or load-more until a listener is set. */
    public SmartRefreshUtils pureScrollMode() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        return this;
    }

    public SmartRefreshUtils setRefreshListener(RefreshListener listener) {
        mRefreshLayout.setEnableRefresh(listener != null);
        mRefreshLayout.setOnRefreshListener(layout -> {
            if (listener != null) {
                listener.refresh();
            }
        });
        return this;
    }

    public SmartRefreshUtils setLoadMoreListener(LoadMoreListener listener) {
        mRefreshLayout.setEnableLoadMore(listener != null);
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            if (listener != null) {
                listener.loadMore();
            }
        });
        return this;
    }

    public void success() {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
    }

    public void fail() {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    public interface RefreshListener {
        void refresh();
    }

    public interface LoadMoreListener {
        void loadMore();
    }
}
