package com.sydetra.music;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The app's pull-to-refresh header, set as the default in App. A ring fills as the list is pulled
 * and spins while refreshing, taking the next of the given colours on every turn. With the wave
 * on, the uncovered area is filled with a curved wave in the first colour.
 */
public class MusicRefreshHeader extends RefreshComponentWrapper implements RefreshHeader {

    public int[] colors = {0xff999999};
    public boolean waveEnabled = true;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path wavePath = new Path();
    public final RectF ringBounds = new RectF();
    public final ValueAnimator spinAnimator = ValueAnimator.ofFloat(0, 360);
    public final float density;

    /** Pulled distance, in pixels and as a share of the header height. */
    public int offset;
    public float percent;
    public float rotation;
    public int colorIndex;

    public MusicRefreshHeader(Context context) {
        super(context, null, 0);
        density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        setWillNotDraw(false);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        wavePaint.setStyle(Paint.Style.FILL);

        spinAnimator.setDuration(1000);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                colorIndex = (colorIndex + 1) % colors.length;
            }
        });
    }

    /** The ring's colours; while refreshing it moves on to the next one every turn. */
    public void setColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            this.colors = colors;
            colorIndex = 0;
            invalidate();
        }
    }

    public void setWaveEnabled(boolean enabled) {
        waveEnabled = enabled;
        invalidate();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(layout, oldState, newState);
        if (newState == RefreshState.None) {
            spinAnimator.cancel();
            rotation = 0;
            colorIndex = 0;
            invalidate();
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        this.percent = percent;
        this.offset = offset;
        invalidate();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int refreshingVelocity, int maxVelocity) {
        if (!spinAnimator.isStarted()) {
            spinAnimator.start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        spinAnimator.cancel();
        // The ring stays shown a moment before the header closes.
        return 200;
    }

    @Override
    protected void onDetachedFromWindow() {
        spinAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (offset <= 0 || w == 0 || h == 0) {
            return;
        }
        float pulled = Math.min(percent, 1f);

        if (waveEnabled) {
            // The header's bottom follows the content, so only its lowest offset pixels show.
            float top = h - Math.min(offset, h);
            float bulge = h * 0.2f * pulled;
            wavePath.reset();
            wavePath.moveTo(0, top);
            wavePath.lineTo(w, top);
            wavePath.lineTo(w, h - bulge);
            wavePath.quadTo(w / 2f, h + bulge, 0, h - bulge);
            wavePath.close();
            wavePaint.setColor(colors[0]);
            wavePaint.setAlpha(0x55);
            canvas.drawPath(wavePath, wavePaint);
        }

        float radius = 11 * density;
        ringBounds.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
        ringPaint.setColor(colors[colorIndex % colors.length]);
        ringPaint.setAlpha((int) (255 * pulled));
        // Pulling opens the ring up to 300 degrees; spinning turns that arc around.
        canvas.drawArc(ringBounds, rotation - 90, 300 * pulled, false, ringPaint);
    }
}
