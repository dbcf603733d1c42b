// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout of SmartRefreshLayout 1.x
// (com.scwang.smartrefresh:SmartRefreshLayout), which no registry here serves. Only the members the
// app calls, as a plain working view.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view with a header above it and a footer below it. Pulling the content down
 * past the header's height starts a refresh, pulling it up past the footer's height (or scrolling
 * the content to its end) starts loading more; the registered listeners are called and the
 * callers end the work with finishRefresh / finishLoadMore.
 *
 * <p>Children given in XML that are a RefreshHeader or a RefreshFooter become the header and the
 * footer; the first other child is the content. Without its own header or footer the layout asks
 * the default creators for one when it is attached.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    /**
     * The library's defaults are larger: 100 dp for the header and 60 dp for the footer.
     */
    private static final int DEFAULT_HEADER_HEIGHT_DP = 60;
    private static final int DEFAULT_FOOTER_HEIGHT_DP = 50;
    /**
     * The library's rebound animation lasts 300 ms.
     */
    private static final int ANIMATION_DURATION = 250;

    /**
     * With no creator set there is no header or footer at all. A pull then never reaches a release
     * state, because the height stays 0. The library instead falls back to built-in default
     * creators.
     */
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected View mRefreshContent;
    protected View mScrollTarget;

    protected RefreshState mState = RefreshState.None;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    /** Set once setEnableLoadMore was called, so setting a load-more listener no longer turns it on. */
    protected boolean mManualLoadMore = false;
    protected boolean mFooterNoMoreData = false;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    /** How far the content is moved: above 0 the header shows, below 0 the footer. */
    protected int mSpinner = 0;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected int mHeaderBackgroundColor;
    protected int mFooterBackgroundColor;

    protected final int mTouchSlop;
    protected float mTouchX;
    protected float mTouchY;
    protected float mDragStartY;
    /** 1 while the finger pulls the header, -1 while it pulls the footer, else 0. */
    protected int mDragDirection;

    protected ValueAnimator mAnimator;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected final Paint mBackgroundPaint = new Paint();
    protected final RefreshKernel mKernel = new Kernel();

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = this::onContentScrolled;

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout's own XML attributes, such as enabling refresh or load-more or its colours,
        // are not read here, unlike in the library. Only the setters change these values.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    // ------------------------------------------------------------------ children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children that are a RefreshHeader or a RefreshFooter become the header and footer,
        // and any number of children is accepted. The library also wraps a plain first or last
        // child as header or footer, and it allows at most three children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
        installDefaults();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        installDefaults();
        mScrollTarget = null;
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    /** Takes the default header and footer where none is given, and the content if not known yet. */
    private void installDefaults() {
        if (mRefreshHeader == null && sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addComponentView(mRefreshHeader.getView());
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            mRefreshFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addComponentView(mRefreshFooter.getView());
            if (mFooterNoMoreData) {
                ((RefreshFooter) mRefreshFooter).setNoMoreData(true);
            }
        }
        if (mRefreshContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isComponentView(child)) {
                    mRefreshContent = child;
                    break;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        super.onDetachedFromWindow();
    }

    private void addComponentView(View view) {
        if (view.getParent() == null) {
            // Index 0 draws the header and footer behind the content.
            LayoutParams lp = view.getLayoutParams() == null
                    ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : generateLayoutParams(view.getLayoutParams());
            addView(view, 0, lp);
        }
    }

    private boolean isComponentView(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isComponentView(child)) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(Math.max(contentWidth + padH, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + padV, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = Math.max(0, width - padH);
        int innerHeight = Math.max(0, height - padV);
        if (mRefreshHeader != null && mRefreshHeader.getView().getParent() == this) {
            int measured = measureComponent(mRefreshHeader, innerWidth, innerHeight, DEFAULT_HEADER_HEIGHT_DP);
            if (measured != mHeaderHeight) {
                mHeaderHeight = measured;
                mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
            }
        }
        if (mRefreshFooter != null && mRefreshFooter.getView().getParent() == this) {
            int measured = measureComponent(mRefreshFooter, innerWidth, innerHeight, DEFAULT_FOOTER_HEIGHT_DP);
            if (measured != mFooterHeight) {
                mFooterHeight = measured;
                mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * MAX_DRAG_RATE));
            }
        }
    }

    /** Measures a header or footer view and returns the pull distance that triggers it. */
    private int measureComponent(RefreshInternal component, int width, int height, int defaultDp) {
        View view = component.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec;
        if (component.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (lp != null && lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int measured = view.getMeasuredHeight();
        if (measured <= 0 || component.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            // A view with no height of its own (or one as large as the layout) triggers at the
            // default distance.
            measured = Math.round(defaultDp * getResources().getDisplayMetrics().density);
        }
        return measured;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isComponentView(child)) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
        if (mRefreshHeader != null && mRefreshHeader.getView().getParent() == this) {
            View view = mRefreshHeader.getView();
            // Laid out just above the content; moveSpinner moves it down with the pull.
            view.layout(left, top - view.getMeasuredHeight(), left + view.getMeasuredWidth(), top);
        }
        if (mRefreshFooter != null && mRefreshFooter.getView().getParent() == this) {
            View view = mRefreshFooter.getView();
            view.layout(left, bottom, left + view.getMeasuredWidth(), bottom + view.getMeasuredHeight());
        }
        mScrollTarget = null;
        if (mRefreshContent == null) {
            installDefaults();
        }
        // A refresh started before the header had its height is shown open once it has one.
        if (mAnimator == null && mState == RefreshState.Refreshing && mSpinner != mHeaderHeight) {
            moveSpinner(mHeaderHeight, false);
            if (mRefreshHeader != null) {
                mRefreshHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
            }
        } else {
            moveSpinner(mSpinner, false);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mSpinner > 0 && mHeaderBackgroundColor != 0) {
            mBackgroundPaint.setColor(mHeaderBackgroundColor);
            canvas.drawRect(0, getPaddingTop(), getWidth(), getPaddingTop() + mSpinner, mBackgroundPaint);
        } else if (mSpinner < 0 && mFooterBackgroundColor != 0) {
            int bottom = getHeight() - getPaddingBottom();
            mBackgroundPaint.setColor(mFooterBackgroundColor);
            canvas.drawRect(0, bottom + mSpinner, getWidth(), bottom, mBackgroundPaint);
        }
        super.dispatchDraw(canvas);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = e.getX();
                mTouchY = y;
                mDragDirection = 0;
                boolean handled = super.dispatchTouchEvent(e);
                // Claims the gesture even when no child takes it, so the pull can follow.
                return handled || mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && mState == RefreshState.None && mRefreshContent != null) {
                    float dy = y - mTouchY;
                    // A mostly sideways move belongs to the children.
                    boolean vertical = Math.abs(dy) > Math.abs(e.getX() - mTouchX);
                    if (vertical && dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
                        mDragDirection = 1;
                        mDragStartY = mTouchY + mTouchSlop;
                    } else if (vertical && dy < -mTouchSlop && mEnableLoadMore && !canContentScroll(1)) {
                        mDragDirection = -1;
                        mDragStartY = mTouchY - mTouchSlop;
                    }
                    if (mDragDirection != 0) {
                        // The children lose the gesture from here on.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragDirection != 0) {
                    onDragMove((int) ((y - mDragStartY) * DRAG_RATE), e.getX());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    onDragRelease();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void onDragMove(int offset, float x) {
        if (mDragDirection > 0) {
            int max = (int) (mHeaderHeight * MAX_DRAG_RATE);
            offset = Math.max(0, Math.min(offset, max));
            setState(offset >= mHeaderHeight && mHeaderHeight > 0 ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (mRefreshHeader != null && mRefreshHeader.isSupportHorizontalDrag()) {
                mRefreshHeader.onHorizontalDrag(x / Math.max(1, getWidth()), (int) x, getWidth());
            }
        } else {
            int max = (int) (mFooterHeight * MAX_DRAG_RATE);
            offset = Math.min(0, Math.max(offset, -max));
            setState(-offset >= mFooterHeight && mFooterHeight > 0 && !mFooterNoMoreData
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            if (mRefreshFooter != null && mRefreshFooter.isSupportHorizontalDrag()) {
                mRefreshFooter.onHorizontalDrag(x / Math.max(1, getWidth()), (int) x, getWidth());
            }
        }
        moveSpinner(offset, true);
    }

    private void onDragRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else if (mState == RefreshState.PullDownToRefresh) {
            setState(RefreshState.PullDownCanceled);
            animateSpinner(0, this::resetState);
        } else if (mState == RefreshState.PullUpToLoad) {
            setState(RefreshState.PullUpCanceled);
            animateSpinner(0, this::resetState);
        }
    }

    /** Whether the content (or the list inside it) can still scroll up (-1) or down (1). */
    protected boolean canContentScroll(int direction) {
        if (mScrollTarget == null) {
            mScrollTarget = findScrollTarget(mRefreshContent);
        }
        View target = mScrollTarget != null ? mScrollTarget : mRefreshContent;
        return target != null && target.canScrollVertically(direction);
    }

    private static View findScrollTarget(View view) {
        if (view == null || view.getVisibility() != VISIBLE) return null;
        if (view instanceof AbsListView || view instanceof ScrollView) return view;
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
            if (manager == null || manager.canScrollVertically()) return view;
        } else if (view instanceof ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts loading more when the content has been scrolled to its end. */
    private void onContentScrolled() {
        if (mState == RefreshState.None && mDragDirection == 0 && mEnableLoadMore && !mFooterNoMoreData
                && mLoadMoreListener != null && mRefreshContent != null
                && canContentScroll(-1) && !canContentScroll(1)) {
            startLoadMore();
        }
    }

    // ------------------------------------------------------------------ spinner

    /** Moves the content, header and footer by spinner pixels and tells the header/footer. */
    protected void moveSpinner(int spinner, boolean isDragging) {
        int old = mSpinner;
        mSpinner = spinner;
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(spinner);
        }
        if (mRefreshHeader != null && mRefreshHeader.getView().getParent() == this) {
            View view = mRefreshHeader.getView();
            int headerOffset = Math.max(spinner, 0);
            if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Scale) {
                // Stays at the top edge and is as tall as the pull.
                view.setTranslationY(0);
                int top = getPaddingTop();
                view.layout(view.getLeft(), top, view.getRight(), top + headerOffset);
            } else {
                // Every style other than Scale slides with the pull here, so a FixedBehind header
                // moves too. In the library, a FixedBehind header stays in place behind the moving
                // content.
                view.setTranslationY(headerOffset);
            }
            if (headerOffset > 0 || old > 0) {
                mRefreshHeader.onMoving(isDragging, headerOffset / (float) Math.max(1, mHeaderHeight),
                        headerOffset, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
            }
        }
        if (mRefreshFooter != null && mRefreshFooter.getView().getParent() == this) {
            View view = mRefreshFooter.getView();
            int footerOffset = Math.max(-spinner, 0);
            if (mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Scale) {
                view.setTranslationY(0);
                int bottom = getMeasuredHeight() - getPaddingBottom();
                view.layout(view.getLeft(), bottom - footerOffset, view.getRight(), bottom);
            } else {
                view.setTranslationY(-footerOffset);
            }
            if (footerOffset > 0 || old < 0) {
                mRefreshFooter.onMoving(isDragging, footerOffset / (float) Math.max(1, mFooterHeight),
                        footerOffset, mFooterHeight, (int) (mFooterHeight * MAX_DRAG_RATE));
            }
        }
        invalidate();
    }

    /** Animates the spinner to the given offset, then runs onEnd unless cancelled first. */
    protected void animateSpinner(int to, Runnable onEnd) {
        cancelAnimator();
        if (mSpinner == to) {
            if (onEnd != null) onEnd.run();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) mAnimator = null;
                if (!cancelled && onEnd != null) onEnd.run();
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    // ------------------------------------------------------------------ states

    protected void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null && (old.isHeader || state.isHeader)) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null && (old.isFooter || state.isFooter)) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    private void resetState() {
        setState(RefreshState.None);
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
        }
        animateSpinner(mHeaderHeight, () -> {
            setState(RefreshState.Refreshing);
            if (mRefreshHeader != null) {
                mRefreshHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
            }
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                // Nobody would ever end it.
                finishRefresh(true);
            }
        });
    }

    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, (int) (mFooterHeight * MAX_DRAG_RATE));
        }
        animateSpinner(-mFooterHeight, () -> {
            setState(RefreshState.Loading);
            if (mRefreshFooter != null) {
                mRefreshFooter.onStartAnimator(this, mFooterHeight, (int) (mFooterHeight * MAX_DRAG_RATE));
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore(true);
            }
        });
    }

    private void setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter instanceof RefreshFooter) {
            ((RefreshFooter) mRefreshFooter).setNoMoreData(noMoreData);
        }
    }

    // ------------------------------------------------------------------ RefreshLayout

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // A load-more listener turns load-more on unless the caller chose for themselves.
        if (!mManualLoadMore) {
            // Setting a null listener turns load-more off here. The library only ever turns it on
            // from this call, so it stays enabled once a listener was set.
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            cancelAnimator();
            setState(RefreshState.RefreshFinish);
            if (success) {
                // A refreshed list starts again from its first page.
                setNoMoreData(false);
            }
            int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, success) : 0;
            mHandler.postDelayed(() -> {
                if (mState == RefreshState.RefreshFinish) {
                    animateSpinner(0, this::resetState);
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading || mState == RefreshState.LoadReleased) {
            cancelAnimator();
            setState(RefreshState.LoadFinish);
            int delay = mRefreshFooter != null ? mRefreshFooter.onFinish(this, success) : 0;
            mHandler.postDelayed(() -> {
                if (mState == RefreshState.LoadFinish) {
                    animateSpinner(0, this::resetState);
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        setNoMoreData(true);
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    // ------------------------------------------------------------------ layout params

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /** Layout params of the children: a header or footer may carry a background colour and a style. */
    public static class LayoutParams extends MarginLayoutParams {
        public int backgroundColor = 0;
        public SpinnerStyle spinnerStyle = null;

        public LayoutParams(Context context, AttributeSet attrs) {
            // No attributes of its own are read, so the library's layout_srlBackgroundColor and
            // layout_srlSpinnerStyle stay at 0 and null here.
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                backgroundColor = ((LayoutParams) source).backgroundColor;
                spinnerStyle = ((LayoutParams) source).spinnerStyle;
            }
        }
    }

    /** What the header and footer may ask of this layout. */
    private class Kernel implements RefreshKernel {
        /**
         * This kernel answers only requests for a background colour. The library's kernel also
         * lets a header or footer set the state and move or animate the spinner.
         */
        @Override
        public RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, int backgroundColor) {
            // equals, not ==: a wrapper equals the component whose view it wraps.
            if (mRefreshHeader != null && mRefreshHeader.equals(internal)) {
                mHeaderBackgroundColor = backgroundColor;
            } else if (mRefreshFooter != null && mRefreshFooter.equals(internal)) {
                mFooterBackgroundColor = backgroundColor;
            }
            invalidate();
            return this;
        }
    }
}
