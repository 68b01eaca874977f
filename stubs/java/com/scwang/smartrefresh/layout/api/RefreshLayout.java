// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). Not the library: a small
// replacement written for this app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout as its listeners see it.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
