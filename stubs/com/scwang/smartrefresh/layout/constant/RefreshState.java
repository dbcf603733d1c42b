// Stand-in for com.scwang.smartrefresh.layout.constant.RefreshState of SmartRefreshLayout 1.x
// (com.scwang.smartrefresh:SmartRefreshLayout), which no registry here serves.
package com.scwang.smartrefresh.layout.constant;

/**
 * The states of a SmartRefreshLayout. Header states and footer states come in pairs, the header
 * state right before its footer counterpart, so toFooter()/toHeader() step to the neighbour.
 */
public enum RefreshState {
    None(false, false),
    PullDownToRefresh(true, false), PullUpToLoad(false, true),
    PullDownCanceled(true, false), PullUpCanceled(false, true),
    ReleaseToRefresh(true, false), ReleaseToLoad(false, true),
    RefreshReleased(true, false), LoadReleased(false, true),
    Refreshing(true, false), Loading(false, true),
    RefreshFinish(true, false), LoadFinish(false, true);

    public final boolean isHeader;
    public final boolean isFooter;

    RefreshState(boolean header, boolean footer) {
        isHeader = header;
        isFooter = footer;
    }

    /** The header state that matches this footer state; other states are returned as they are. */
    public RefreshState toHeader() {
        return isFooter ? values()[ordinal() - 1] : this;
    }

    /** The footer state that matches this header state; other states are returned as they are. */
    public RefreshState toFooter() {
        return isHeader ? values()[ordinal() + 1] : this;
    }
}
