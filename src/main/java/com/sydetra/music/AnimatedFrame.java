/*
 * Hosts one animated child view, plus an optional overlay, inside a frame whose children all fill
 * its bounds. setup binds an AnimConfig: it unregisters any previous config, registers the new
 * one, and builds a ChildSlot from the config's content view or else from a BackgroundView when a
 * background source is set. Messages and progress calls then drive the slot's enter and exit
 * animations and the overlay's progress. Layout hands the frame's screen position to the overlay
 * once per config. Detaching from the window tears down the slot, overlay and config registration.
 */
package com.sydetra.music;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class AnimatedFrame extends FrameLayout implements WeakHandler.MessageHandler {
    public AnimConfig config;
    public ChildSlot slot;
    public OverlayView overlay;
    /**
     * Screen position cached by onLayout; null means it must be taken again, which setup forces
     * for every new config.
     */
    public int[] screenLocation = null;

    public AnimatedFrame(Context context, AnimConfig config) {
        this(context);
        setup(context, config);
        // The listener reads the config field at click time, so a later setup with another config,
        // or with null, changes what a click does.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnimatedFrame.this.config != null && AnimatedFrame.this.config.isClickEnabled()) {
                    AnimatedFrame.this.config.handleClick();
                }
            }
        });
    }

    public AnimatedFrame(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setup(Context context, AnimConfig config) {
        // A previous config is unregistered and its slot view leaves the frame.
        if (this.config != null) {
            this.config.unregister(this);
        }
        if (slot != null) {
            removeViewInLayout(slot.view);
            slot.detachView();
            slot = null;
        }
        this.config = config;
        // Clearing the cached position makes the next onLayout pass the new config's position and
        // overlay info to the overlay.
        this.screenLocation  = null;
        setLayoutAnimation(null);
        if (config == null) {
            setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        config.register(this, this);
        if (config.hasOverlay()) {
            overlay = new OverlayView(context);
            addViewInLayout(overlay, -1, generateDefaultLayoutParams());
        }
        // A supplied content view takes precedence; a BackgroundView is built only when there is
        // none and the background source is non-empty, otherwise the frame has no slot.
        if (config.getContentView() != null) {
            slot = new ChildSlot(config.getContentView(), config);
        } else {
            if (!StringUtil.isEmpty(config.getBackgroundSource())) {
                slot = new ChildSlot(BackgroundView.create(context, config), config);
            }
        }
        if (slot != null) {
            slot.attachView();
        }
    }

    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams() {
        // Every child added here fills the frame.
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Pairs the displayed child with the config it was built from; the animation methods read that
     * config, and after clear(true) drops it they return at once.
     */
    public final class ChildSlot {
        public AnimConfig config;
        public View view;

        public ChildSlot(View view, AnimConfig config) {
            this.view = view;
            this.config = config;
        }

        public void attachView() {
            if (view != null) {
                addViewInLayout(view, -1, generateDefaultLayoutParams());
            }
        }

        /**
         * Only drops the reference; the caller removes the view from the frame first, as setup
         * does.
         */
        public void detachView() {
            if (view instanceof BackgroundView) {
                ((BackgroundView) view).clearBackground();
            }
            view = null;
        }

        public void layoutView(int left, int top, int right, int bottom) {
            if (view == null) {
                return;
            }
            view.layout(left, top, right, bottom);
        }

        public void stopAnimation() {
            if (view instanceof BackgroundView) {
                ((BackgroundView) view).applyBackground();
            }
        }

        public void startEnterAnimation() {
            AnimConfig config = this.config;
            if (config == null || !config.isAnimationEnabled()) {
                return;
            }
            View view = this.view;
            // A BackgroundView restarts the animation on every call, while any other view is
            // skipped as long as it still has an animation attached, so repeated progress updates
            // do not restart it.
            if (view == null || (!(view instanceof BackgroundView) && view.getAnimation() != null)) {
                return;
            }
            if (config.enterAnimation != null) {
                // the default animation is stretched to the configured duration
                if (config.isDurationSynced() && config.enterDuration > 0 && config.enterAnimation == config.defaultEnterAnimation) {
                    // With enterDuration 300 the default animation runs for 350 ms, while a custom
                    // animation keeps its own duration; the change is made on the config's
                    // animation object, so it lasts for later calls.
                    config.enterAnimation.setDuration(config.enterDuration + 50);
                }
                view.startAnimation(config.enterAnimation);
            }
        }

        public void startExitAnimation() {
            AnimConfig config = this.config;
            if (config == null || !config.isAnimationEnabled()) {
                return;
            }
            View view = this.view;
            if (view == null || (!(view instanceof BackgroundView) && view.getAnimation() != null)) {
                return;
            }
            if (config.exitAnimation != null) {
                // Same rule as the enter animation: only the default exit animation is resized, to
                // exitDuration plus 50 ms.
                if (config.isDurationSynced() && config.exitDuration > 0 && config.exitAnimation == config.defaultExitAnimation) {
                    config.exitAnimation.setDuration(config.exitDuration + 50);
                }
                view.startAnimation(config.exitAnimation);
            }
        }

        /**
         * clear(false) keeps both references, leaving the slot usable.
         */
        public void clear(boolean full) {
            if (full) {
                view = null;
                config = null;
            }
        }
    }

    public void setOffset(long offset) {
        if (overlay != null) {
            overlay.setOffset(offset);
        }
    }

    /**
     * Also reached through message 2, so each progress update retries the enter animation, subject
     * to the guards in startEnterAnimation.
     */
    public void updateProgress(long time) {
        if (overlay != null) {
            overlay.updateProgress(time);
        }
        if (slot != null) {
            slot.startEnterAnimation();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 runs the exit animation; message 2 updates progress with time -2 when arg1 is
        // 1 and 0 otherwise; other codes are ignored.
        switch (msg.what) {
            case 1:
                hideSlot();
                break;
            case 2:
                long offset = msg.arg1 == 1 ? -2 : 0;
                updateProgress(offset);
                break;
        }
    }

    /**
     * Pauses the overlay and, for a BackgroundView slot, calls applyBackground; other slot views
     * are not touched.
     */
    public void pauseAnimation() {
        if (overlay != null) {
            overlay.pause();
        }
        if (slot != null) {
            slot.stopAnimation();
        }
    }

    public void hideSlot() {
        if (slot != null) {
            slot.startExitAnimation();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs once per config and only with an overlay: the position taken at the first layout is
        // passed with the config's overlay info before the normal child layout.
        if (screenLocation == null && config != null
                && config.hasOverlay()
                && overlay != null) {
            getLocationOnScreen(screenLocation = new int[2]);
            overlay.setScreenX(screenLocation[0]);
            overlay.setScreenY(screenLocation[1]);
            overlay.setOverlayInfo(config.getOverlayInfo());
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    // Edges not selected by the gravity keep this frame's own bounds.
    public void layoutInGravity(int gravity, int left, int top, int right, int bottom) {
        // For LEFT|TOP, frame bounds (10, 20, 110, 220) and arguments (0, 0, 50, 50), the slot
        // gets (0, 0, 110, 220); a centered gravity keeps all four frame bounds. Only the slot
        // view is laid out here, not the overlay.
        int l = left, t = top, r = right, b = bottom;
        left = getLeft();
        top = getTop();
        right = getRight();
        bottom = getBottom();
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
            case Gravity.START:
                left = l;
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                right = r;
                break;
            case Gravity.CENTER_HORIZONTAL:
            default:
                break;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                top = t;
                break;
            case Gravity.BOTTOM:
                bottom = b;
                break;
            case Gravity.CENTER_VERTICAL:
            default:
                break;
        }
        if (slot != null) {
            slot.layoutView(left, top, right, bottom);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Children are removed first, then the slot and overlay are released and the config
        // unregistered, leaving the frame without a config until setup is called again.
        removeAllViews();
        if (slot != null) {
            slot.detachView();
            slot = null;
        }
        if (overlay != null) {
            overlay.release();
            overlay = null;
        }
        if (config != null) {
            config.unregister(this);
            config = null;
        }
    }

    /**
     * Unlike onDetachedFromWindow it removes no views and does not unregister the config;
     * release(false) only releases the overlay, and release(true) also drops the slot, overlay and
     * config references.
     */
    public void release(boolean fully) {
        if (overlay != null) {
            overlay.release();
        }
        if (slot != null) {
            slot.clear(fully);
        }
        if (fully) {
            this.config = null;
            this.slot = null;
            this.overlay = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (config != null && config.isTouchForwardEnabled()) {
            // The copy is what gets offset and forwarded, so the original still reaches the
            // children unchanged, and it is recycled once forwarded. When not full screen, y is
            // shifted by the status bar height, so y 100 with a 72 px bar is forwarded as 172.
            MotionEvent event = MotionEvent.obtain(ev);
            if (!config.isFullScreen()) {
                event.offsetLocation(0, DisplayUtil.getStatusBarHeight());
            }
            config.forwardTouchEvent(event);
            event.recycle();
        }
        return super.dispatchTouchEvent(ev);
    }
}
