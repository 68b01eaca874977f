// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). Not the library: a small
// replacement written for this app's calls.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
