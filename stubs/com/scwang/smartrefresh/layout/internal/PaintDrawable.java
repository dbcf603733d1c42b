// Stand-in for com.scwang.smartrefresh.layout.internal.PaintDrawable of SmartRefreshLayout 1.x
// (com.scwang.smartrefresh:SmartRefreshLayout), which no registry here serves. The app's
// SpinnerDrawable extends it.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A drawable that paints with one Paint, whose colour callers set. */
public abstract class PaintDrawable extends Drawable {

    protected Paint paint = new Paint();

    protected PaintDrawable() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
