/*
 * An image button that dims itself while pressed. Each touch goes through the normal button
 * handling first, and that result decides whether the press is shown. Alpha drops to 0.7 on a
 * handled down event and returns to full on up or cancel, so the view does not stay dimmed after a
 * gesture ends.
 */
package com.sydetra.ll.ui.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

public class SelectImageView extends AppCompatImageButton {
    public SelectImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // The base handler runs first so that click and pressed state are kept, and its result
        // both gates the dimming and is returned unchanged.
        boolean handled = super.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            default: {
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (handled) {
                    this.setAlpha(0.7f);
                }
                Log.e("jfy", "onTouchEvent: ACTION_DOWN");
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                Log.e("jfy", "onTouchEvent: ACTION_UP");
                this.setAlpha(1.0f);
                break;
            }
        }
        return handled;
    }

    public SelectImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (!true) {
            this.setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
