package com.library.musicplay.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Root of the lock screen (and of the floating player window): while scrolling is on, a sideways
 * swipe drags the whole view with the finger; let go past a third of the width it slides out and
 * the scroll listener is told, otherwise it springs back. Taps still reach the children.
 */
public class ScreenLockView extends FrameLayout {
    private final int touchSlop;
    private boolean canScroll = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private ScrollListener scrollListener;

    public ScreenLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Told when a swipe has moved the view out. */
    public interface ScrollListener {
        void onScrolledOut();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
        // Turning scrolling off also brings back a view a swipe moved out (the floating player
        // turns it off when a swipe restores its panel).
        if (!canScroll) {
            dragging = false;
            setTranslationX(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float moved = event.getRawX() - downX;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > getWidth() / 3f) {
                        animate().translationX(moved > 0 ? getWidth() : -getWidth()).setDuration(150)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        animate().setListener(null);
                                        if (scrollListener != null) {
                                            scrollListener.onScrolledOut();
                                        }
                                    }
                                }).start();
                    } else {
                        animate().translationX(0).setDuration(150).setListener(null).start();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
