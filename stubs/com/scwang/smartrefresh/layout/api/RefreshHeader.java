// Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader of SmartRefreshLayout 1.x
// (com.scwang.smartrefresh:SmartRefreshLayout), which no registry here serves.
package com.scwang.smartrefresh.layout.api;

/** A component shown above the content while it is pulled down and while refreshing. */
public interface RefreshHeader extends RefreshInternal {
}
