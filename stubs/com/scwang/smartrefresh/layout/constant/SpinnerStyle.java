// Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle of SmartRefreshLayout 1.x
// (com.scwang.smartrefresh:SmartRefreshLayout), which no registry here serves.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer follows the pull. */
public enum SpinnerStyle {
    /** Moves with the content, keeping its own height. */
    Translate,
    /** Stays at the edge and stretches to the pulled distance. */
    Scale,
    /** Is as large as the whole layout and moves with the content. */
    MatchLayout
}
