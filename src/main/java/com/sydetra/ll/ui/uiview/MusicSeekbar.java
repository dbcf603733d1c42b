/*
 * Draws a thin progress line from the left edge to a computed x position. initPaint sets up a
 * round-capped paint whose stroke width is the dp_1 dimension. onMeasure records the left padding
 * and the right edge of the content. setProgress maps a position into an x between those bounds
 * and then redraws. Until onMeasure has run, both bounds are zero and the line stays at x 0.
 */
package com.sydetra.ll.ui.uiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.free.music.player.musicfm.jp.music.R;

public class MusicSeekbar extends View {
    public Paint paint;

    public int progressX;
    public Context context;

    public int strokeWidth;// 线宽
    public int paddingLeft;
    public int contentRight;

    public MusicSeekbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line sits at half the stroke width, using integer division, so the whole stroke fits
        // in a view only strokeWidth tall. It starts at 0, not at paddingLeft.
        canvas.drawLine(0, strokeWidth / 2,
                progressX,strokeWidth / 2,
                paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, strokeWidth);
        }else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }

        // These bounds feed setProgress, which therefore depends on measurement having run first.
        paddingLeft = getPaddingLeft();
        contentRight = getMeasuredWidth() - getPaddingRight();
    }

    /**
     * progressX is paddingLeft plus the content width scaled by the first argument over the third.
     * The second argument is not read.
     */
    public void setProgress(long currentPosition, long total, long bufferingPosition) {
        // A zero or negative divisor would break the division, so it puts the line at the left
        // padding instead.
        if(bufferingPosition <= 0){
            progressX = paddingLeft;
        }else {
            // The int width is multiplied as a long before dividing, which avoids int overflow.
            // For example, paddingLeft 10, contentRight 210, current 30 and divisor 120 give 10 +
            // 200*30/120 = 60.
            progressX = (int) (paddingLeft+ (contentRight-paddingLeft)* currentPosition / bufferingPosition);
        }
        invalidate();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // 设置画笔线帽为圆形,
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.main_1));
        // The same pixel value sets the stroke width and, when the height is not exact, the height
        // used in onMeasure.
        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.dp_1);
        paint.setStrokeWidth(strokeWidth);
    }


    public MusicSeekbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

}
