// Stand-in for com.scwang.smartrefresh.layout.api.RefreshKernel of SmartRefreshLayout 1.x
// (com.scwang.smartrefresh:SmartRefreshLayout), which no registry here serves.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/** What the layout offers its header and footer. */
public interface RefreshKernel {

    /** Fills the area uncovered by the pull behind the given header or footer with a colour (0: none). */
    RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, int backgroundColor);
}
