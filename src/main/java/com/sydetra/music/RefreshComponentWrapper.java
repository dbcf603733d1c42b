/*
 * Base for SmartRefreshLayout headers and footers built around a content view, with an optional
 * RefreshInternal to which callbacks are delegated. The constructors set contentView and
 * wrappedComponent. getView exposes the content, and getSpinnerStyle derives a style and caches it
 * in a field. When a footer subclass wraps a header, or a header subclass wraps a footer,
 * construction may flip the wrapped view vertically, and onStateChanged converts states to the
 * wrapped component's side before forwarding.
 */
package com.sydetra.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Adapts a plain view or another refresh component to RefreshInternal. Callbacks are forwarded
 * only when wrappedComponent is set and is not this.
 */
public abstract class RefreshComponentWrapper extends RelativeLayout implements RefreshInternal {
    /**
     * View returned by getView; it is null only after the XML constructor, in which case getView
     * returns this.
     */
    public View contentView;
    /**
     * Receiver of forwarded callbacks. It may be null, or it may be the content view itself when
     * that view implements RefreshInternal.
     */
    public RefreshInternal wrappedComponent;
    /**
     * Cached spinner style. It stays null until getSpinnerStyle resolves one, and it can be left
     * null by content params that carry no style.
     */
    public SpinnerStyle spinnerStyle;

    public RefreshComponentWrapper(@NonNull View content) {
        // A content view that is itself a RefreshInternal becomes the wrapped component; any
        // other view is wrapped with no component.
        this(content, content instanceof RefreshInternal ? (RefreshInternal) content : null);
    }

    /**
     * Takes the content's context but never adds contentView as a child; placing it in the
     * hierarchy is left to the caller.
     */
    public RefreshComponentWrapper(@NonNull View content, @Nullable RefreshInternal wrapper) {
        super(content.getContext(), null, 0);
        contentView = content;
        wrappedComponent = wrapper;

        // Only a MatchLayout component on the opposite edge is flipped; a same-side wrapper or one
        // with another spinner style keeps its scale.
        if (this instanceof RefreshHeader && wrapper instanceof RefreshFooter &&
            wrapper.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            // 头部在尾部场景，进行垂直翻转
            wrapper.getView().setScaleY(-1);
        } else if (this instanceof RefreshFooter && wrapper instanceof RefreshHeader &&
                   wrapper.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            // 尾部在头部场景，也进行垂直翻转
            wrapper.getView().setScaleY(-1);
       }
    }

    /**
     * XML path: contentView and wrappedComponent stay null, so getView returns this and every
     * forwarding method does nothing.
     */
    public RefreshComponentWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean hasDimensions = false;
        if (hasDimensions) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two components are equal when they expose the same view, so a wrapper can equal the
        // component whose view it wraps.
        if (super.equals(obj)) return true;

        if (obj instanceof RefreshInternal) {
            // 比较内部视图对象
            return getView() == ((RefreshInternal) obj).getView();
        }
        return false;
    }

    /**
     * 获取组件的UI视图层
     * 如果有内容视图则返回内容视图，否则返回当前视图
     */
    @NonNull
    @Override
    public View getView() {
        return contentView == null ? this : contentView;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Resolution order: the cached field, then the wrapped component's style (not cached),
        // then the style in the content's SmartRefreshLayout params, then the content height, else
        // Translate. The last three store their result, so later layout-param changes are not
        // seen.
        if (spinnerStyle != null) {
            return spinnerStyle;
        }

        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.getSpinnerStyle();
        }

        if (contentView != null) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            if (layoutParams instanceof SmartRefreshLayout.LayoutParams) {
                spinnerStyle = ((SmartRefreshLayout.LayoutParams) layoutParams).spinnerStyle;
                if (spinnerStyle != null) return spinnerStyle;
            }

            if (layoutParams != null) {
                // Example: a height of MATCH_PARENT (-1) or 0 gives Scale, while WRAP_CONTENT (-2)
                // or 120 falls through to Translate.
                switch (layoutParams.height) {
                    case ViewGroup.LayoutParams.MATCH_PARENT:
                    case 0:
                        return spinnerStyle = SpinnerStyle.Scale;
                }
            }
        }
        return spinnerStyle = SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // This null-or-self guard appears in each forwarding method, because forwarding to this
        // would call the same method again without end.
        if (wrappedComponent == null || wrappedComponent == this) return;

        // A footer wrapping a header converts footer states to header states before forwarding; a
        // header wrapping a footer does the reverse.
        if (this instanceof RefreshFooter && wrappedComponent instanceof RefreshHeader) {
            // 头部在尾部的情况，处理状态映射
            if (oldState.isFooter) oldState = oldState.toHeader();
            // States not flagged isFooter, such as header or neutral ones, are forwarded
            // unchanged; the reverse branch treats isHeader the same way.
            if (newState.isFooter) newState = newState.toHeader();
        } else if (this instanceof RefreshHeader && wrappedComponent instanceof RefreshFooter) {
            // 尾部在头部的情况，处理反向状态映射
            if (oldState.isHeader) oldState = oldState.toFooter();
            if (newState.isHeader) newState = newState.toFooter();
        }

        if (wrappedComponent != null) {
            wrappedComponent.onStateChanged(layout, oldState, newState);
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // With no separate wrapped component, the wrapper asks the kernel to paint the background
        // color from the content's SmartRefreshLayout params.
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel, height, maxDragHeight);
        } else if (contentView != null) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            if (layoutParams instanceof SmartRefreshLayout.LayoutParams) {
                kernel.requestDrawBackgroundFor(this, ((SmartRefreshLayout.LayoutParams) layoutParams).backgroundColor);
            }
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(isDragging, percent, offset, headerHeight, maxDragHeight);
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onHorizontalDrag(percent, offset, height);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Reports false unless a separate wrapped component supports horizontal drag.
        return wrappedComponent != null && wrappedComponent != this && wrappedComponent.isSupportHorizontalDrag();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleased(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.onFinish(refreshLayout, success);
        }
        // With nothing to delegate to, 0 is returned; otherwise the wrapped component's value
        // passes through unchanged.
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int refreshingVelocity, int maxVelocity) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onStartAnimator(refreshLayout, refreshingVelocity, maxVelocity);
        }
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }

}
