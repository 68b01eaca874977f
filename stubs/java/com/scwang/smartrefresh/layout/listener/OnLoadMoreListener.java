// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). Not the library: a small
// replacement written for this app's calls.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
