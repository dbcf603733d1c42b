/*
 * Draws twelve capsule-shaped spokes around the centre and turns them in 30-degree jumps. draw
 * caches the spoke path per size and stamps it with rising alpha; onAnimationUpdate stores the
 * snapped angle and invalidates, while start and stop attach and detach that listener.
 */
package com.sydetra.music;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.internal.PaintDrawable;

public class SpinnerDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;

    public int lastWidth = 0;
    public int lastHeight = 0;

    public int rotation = 0;
    public Path path = new Path();

    public SpinnerDrawable() {
        // Linear timing covers 3570 degrees in 10 s, so the snapped angle advances 30 degrees
        // about every 84 ms, repeating forever.
        animator = ValueAnimator.ofInt(30, 30 * 120).setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int w = rect.width();
        int h = rect.height();

        // Width 100 gives radius 5: circles centred at x 95 and 75 joined by a rectangle make a
        // capsule from x 70 to 100, 10 high, at mid-height.
        int radius = Math.max(1, w / 20);

        // Unchanged bounds reuse the cached path across frames.
        if (w != lastWidth || h != lastHeight) {
            path.reset();
            path.addCircle(w - radius, h / 2, radius, Path.Direction.CW);
            path.addRect(w - radius * 5, h / 2 - radius, w - radius, h / 2 + radius, Path.Direction.CW);
            path.addCircle(w - radius * 5, h / 2, radius, Path.Direction.CW);
            lastWidth = w;
            lastHeight = h;
        }

        canvas.save();
        canvas.rotate(rotation, w / 2, h / 2);
        for (int i = 0; i < 12; i++) {
            // Alpha grows with the spoke index, starting at 255/15*5 = 85 for the first spoke, so
            // the spokes fade along the ring; the last spoke's 272 is held at 255.
            paint.setAlpha(255 / 15F * (i + 5) < 0 ? 0 : Math.min(255, (int) (255 / 15F * (i + 5))));
            // Rotating before drawing puts the first spoke at rotation plus 30 and spaces all
            // twelve evenly over one turn.
            canvas.rotate(30, w / 2, h / 2);
            canvas.drawPath(path, paint);
        }
        canvas.restore();


    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        // Prevents adding this update listener twice.
        if (!isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (isRunning()) {
            // Every listener is stripped, which is why start re-adds the update listener.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }




    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Snap the rotation to 30 degree steps so the spokes jump rather than glide
        rotation = ((int) valueAnimator.getAnimatedValue() / 30 * 30);
        invalidateSelf();
    }
}
