// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener of SmartRefreshLayout 1.x
// (com.scwang.smartrefresh:SmartRefreshLayout), which no registry here serves.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when loading more starts; the listener ends it with finishLoadMore. */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
