package com.sydetra.music;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The menu of the video controls: the entry views added to it, shown in a popup under the button
 * that opens it. The floating player adds none, so its menu button stays hidden.
 */
public class OverlayView extends LinearLayout implements ViewCallback {
    private PopupWindow popup;

    public OverlayView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /** Opens the menu under anchor, or closes it when it is open. A menu with no entries stays closed. */
    @Override
    public void onClick(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }
        if (getChildCount() == 0) {
            return;
        }
        popup = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
    /** The animation overlay's state, as AnimatedFrame drives it. */
    public long offset;
    public long progress;
    public boolean paused;
    public int screenX;
    public int screenY;
    public Object overlayInfo;

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void updateProgress(long time) {
        this.progress = time - offset;
        this.paused = false;
    }

    public void pause() {
        this.paused = true;
    }

    public void setScreenX(int x) {
        this.screenX = x;
    }

    public void setScreenY(int y) {
        this.screenY = y;
    }

    public void setOverlayInfo(Object overlayInfo) {
        this.overlayInfo = overlayInfo;
    }

    public void release() {
        dismiss();
        removeAllViews();
        overlayInfo = null;
    }
}
