// Stand-in for com.scwang.smartrefresh.layout.api.RefreshInternal of SmartRefreshLayout 1.x
// (com.scwang.smartrefresh:SmartRefreshLayout), which no registry here serves.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** What a header or footer offers the refresh layout. */
public interface RefreshInternal {

    /** The view the layout adds and moves. */
    @NonNull
    View getView();

    /** How the view follows the pull. */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    /** The layout's state changed. */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** The view was measured: height is its height, maxDragHeight the furthest it can be pulled. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * The pulled distance changed. percent is offset / height (1 at the trigger distance); offset
     * is the distance in pixels, positive for this component whether it is a header or a footer.
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The finger moved sideways during a pull (only when isSupportHorizontalDrag()). */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    /** The finger was lifted past the trigger distance. */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing or loading has started. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing or loading has ended; returns how many ms to wait before the view closes. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void setPrimaryColors(@ColorInt int... colors);
}
