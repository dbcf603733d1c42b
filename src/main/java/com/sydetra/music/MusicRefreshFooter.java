/*
 * Draws the load-more footer itself: onDraw paints the centred spinner, or a grey line once the
 * layout reports there is no more data. The refresh layout drives it. onStartAnimator starts the
 * spinner, onFinish and onDetachedFromWindow stop it, and setNoMoreData switches what is drawn.
 */
package com.sydetra.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The app's load-more footer, set as the default in App: the spokes of SpinnerDrawable, turning
 * while more is loading. Once there is no more data a short line stands in their place.
 */
public class MusicRefreshFooter extends RefreshComponentWrapper implements RefreshFooter {

    public final SpinnerDrawable spinner = new SpinnerDrawable();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;
    public boolean noMoreData;

    public MusicRefreshFooter(Context context) {
        super(context, null, 0);
        density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * density));
        // Clearing this flag lets onDraw run for this view; with it set, the view could skip
        // drawing and nothing would show.
        setWillNotDraw(false);
        // This callback, together with verifyDrawable accepting the spinner, makes each frame the
        // spinner invalidates redraw this footer.
        spinner.setCallback(this);
        linePaint.setColor(0xffaaaaaa);
        linePaint.setStrokeWidth(density);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            spinner.stop();
        }
        invalidate();
        // Returning true tells the layout that this footer shows the no-more-data state itself.
        return true;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!noMoreData) {
            spinner.start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        spinner.stop();
        // Zero asks the layout to close the footer with no added delay.
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        spinner.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == spinner || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (noMoreData) {
            float half = 16 * density;
            // At density 2, half is 32, so the line runs 64 pixels, from cx - 32 to cx + 32, with
            // a 2-pixel stroke.
            canvas.drawLine(cx - half, cy, cx + half, cy, linePaint);
        } else {
            // SpinnerDrawable draws from its own origin, so the canvas is moved to the centre.
            int half = (int) (10 * density);
            // At density 2, half is 20, so the spinner fills a 40 by 40 box whose corner is moved
            // to (cx - 20, cy - 20), which centres it.
            spinner.setBounds(0, 0, 2 * half, 2 * half);
            canvas.save();
            canvas.translate(cx - half, cy - half);
            spinner.draw(canvas);
            canvas.restore();
        }
    }
}
