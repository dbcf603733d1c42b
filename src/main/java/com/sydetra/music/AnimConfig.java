package com.sydetra.music;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

/**
 * What an AnimatedFrame shows and how: its content view or background image, the optional
 * overlay, the enter and exit animations, and what happens to clicks and touches. The frame
 * registers with the config while it shows it.
 */
public class AnimConfig {
    /** Shown as the frame's content; takes priority over backgroundSource. */
    public View contentView;
    /** Path of an image file shown as background when there is no content view. */
    public String backgroundSource;
    /** Handed to the overlay; the frame has an overlay only when this is set. */
    public Object overlayInfo;

    public boolean clickEnabled;
    /** Called with the registered frame when it is clicked. */
    public View.OnClickListener clickListener;

    public boolean animationEnabled;
    public Animation enterAnimation;
    public Animation exitAnimation;
    /** The animations used when no custom ones are given. */
    public Animation defaultEnterAnimation;
    public Animation defaultExitAnimation;
    /** Durations in milliseconds that the default animations are stretched to, when synced. */
    public long enterDuration;
    public long exitDuration;
    public boolean durationSynced;

    /** Touches on the frame are also passed to touchTarget. */
    public boolean touchForwardEnabled;
    public View touchTarget;
    /** Whether the frame covers the status bar too. */
    public boolean fullScreen;

    private Drawable drawable;
    private View host;
    private WeakHandler handler;

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    /** Passes a click on the registered frame to clickListener. */
    public void handleClick() {
        if (clickListener != null && host != null) {
            clickListener.onClick(host);
        }
    }

    /**
     * Registers the frame that shows this config; messages for it go through a WeakHandler on the
     * main looper to messageHandler.
     */
    public void register(View frame, WeakHandler.MessageHandler messageHandler) {
        host = frame;
        handler = new WeakHandler(Looper.getMainLooper(), messageHandler);
    }

    /** Drops the registration of frame, with its pending messages; another frame's is kept. */
    public void unregister(View frame) {
        if (host != frame) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        host = null;
    }

    public boolean hasOverlay() {
        return overlayInfo != null;
    }

    public Object getOverlayInfo() {
        return overlayInfo;
    }

    public View getContentView() {
        return contentView;
    }

    public String getBackgroundSource() {
        return backgroundSource;
    }

    /** The background image, decoded from backgroundSource on first use; null when there is none. */
    public Drawable getDrawable() {
        if (drawable == null && !StringUtil.isEmpty(backgroundSource)) {
            drawable = Drawable.createFromPath(backgroundSource);
        }
        return drawable;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public boolean isDurationSynced() {
        return durationSynced;
    }

    public boolean isTouchForwardEnabled() {
        return touchForwardEnabled;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Passes event to touchTarget, when there is one. */
    public void forwardTouchEvent(MotionEvent event) {
        if (touchTarget != null) {
            touchTarget.dispatchTouchEvent(event);
        }
    }
}
