// Stand-in for com.flyco.tablayout.listener.OnTabSelectListener of FlycoTabLayout
// (com.flyco.tablayout:FlycoTabLayout_Lib), which no registry here serves.
package com.flyco.tablayout.listener;

/** Told when the user taps a tab. */
public interface OnTabSelectListener {
    /** A tab other than the current one was tapped; it is now the current tab. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
