/*
 * A horizontal volume slider View that draws a track, a left icon and a round thumb, and reports
 * value changes to a listener. The constructor reads styled attributes. onMeasure turns the
 * measured width into the track endpoints and the thumb x. onDraw maps progress to the thumb x,
 * and onTouchEvent maps the thumb x back to progress. Changes can be batched through a Config
 * taken with getConfig, edited, then passed back by apply, which re-measures the view.
 */
package com.sydetra.ll.ui.uiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.free.music.player.musicfm.jp.music.R;

public class VolumeSeekBar extends View {
    public float minValue; // 最小值
    public float maxValue; // 最大值
    public float progress; // 当前进度

    /**
     * In mode 0 the brighter segment runs from this value's x position to the thumb, so it has
     * zero length while it equals progress.
     */
    public float secondaryProgress;// 进度

    public int trackColor;//进度条底色
    public int trackWidth;//进度条底色宽

    public int progressColor;//进度条前景色
    public int progressWidth;//进度条前景色宽

    public int thumbColor;
    public int thumbRadius; // thumb半径

    public int textSize; // 文本大小
    /**
     * Zero draws a plain track plus a progress segment; any other value paints the whole track
     * with the gradient instead.
     */
    public int mode;

    public float trackStartX; // 进度条起点
    public float trackEndX; // 进度条终点
    public int viewHeight; // 控件的高度
    /**
     * Derived from progress everywhere except during a drag, when the finger sets it and progress
     * is derived from it.
     */
    public float thumbX; // thumb的X坐标
    /**
     * Thumb centre minus finger x at touch-down, so the thumb keeps its position relative to the
     * finger instead of jumping under it.
     */
    public float touchOffset; // 触摸点偏移量
    public boolean dragging; // 是否正在拖动

    public Bitmap leftBitmap;
    public float leftIconSpace;
    public float rightIconSpace;
    public int bitmapWidth;
    /**
     * Built on the first draw from padding and viewHeight, then reused by later draws.
     */
    public RectF bitmapRect;

    public PaintFlagsDrawFilter drawFilter;
    public LinearGradient gradient;
    public Paint paint;
    public ProgressListener progressListener;
    public Config config;
    public Vibrator vibrator;

    /**
     * Mutable snapshot of range, values and colours. Setters return this for chaining, and nothing
     * changes on screen until apply is called.
     */
    public class Config {
        public VolumeSeekBar seekBar;

        public float min; // 最小值
        public float max; // 最大值
        public float progress; // 当前进度
        public float secondaryProgress; // 次进度

        public int trackColor;
        public int progressColor;

        public Config(VolumeSeekBar seekBar) {
            this.seekBar = seekBar;
        }

        public Config setProgress2(float progress) {
            this.progress = progress;
            return this;
        }

        public Config setMax(float max) {
            this.max = max;
            return this;
        }

        public void apply() {
            seekBar.applyConfig(this);
        }
    }

    public VolumeSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index into the VolumeSeekBar styleable array. Without them the
        // range is 0 to 100, progress defaults to the minimum and secondaryProgress defaults to
        // progress.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.sydetra.ll.R.styleable.VolumeSeekBar, defStyleAttr, 0);
        // 获取自定义属性的值

        thumbRadius = ta.getDimensionPixelSize(16, getResources().getDimensionPixelSize(R.dimen.dp_6));
        minValue = ta.getFloat(8, 0);
        maxValue = ta.getFloat(7, 100);
        progress = ta.getFloat(9, minValue);
        secondaryProgress = ta.getFloat(2, progress);

        textSize = ta.getDimensionPixelSize(11, getResources().getDimensionPixelSize(R.dimen.sp_12));
        // 底色
        trackColor = ta.getColor(3, ContextCompat.getColor(context, R.color.white_20));
        trackWidth = ta.getDimensionPixelSize(4, getResources().getDimensionPixelSize(R.dimen.dp_3));
        // 二级进度
        progressColor = ta.getColor(13, ContextCompat.getColor(context, R.color.white_100));
        progressWidth = ta.getDimensionPixelSize(14, getResources().getDimensionPixelSize(R.dimen.dp_3));
        // thumb色
        thumbColor = ta.getColor(15, ContextCompat.getColor(context, R.color.white_100));

        mode = ta.getInteger(12, 0);
        // 释放TypedArray对象
        ta.recycle();

        // Used during a drag to buzz when the thumb reaches either end of the range.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        initPaint();
    }

    /**
     * Every call returns the same Config object and overwrites its fields with the current state,
     * so edits not yet applied are lost.
     */
    public Config getConfig() {
        if (config == null) {
            config = new Config(this);
        }

        config.min = minValue;
        config.max = maxValue;
        config.progress = progress;
        config.secondaryProgress = secondaryProgress;

        config.trackColor = trackColor;
        config.progressColor = progressColor;


        return config;
    }

    public float getProgress() {
        return progress;
    }

    public float getMin() {
        return minValue;
    }

    public float getMax() {
        return maxValue;
    }

    /**
     * Runs from the constructor before any measure pass, so the track endpoints and viewHeight are
     * still 0 here. onMeasure builds a usable gradient later.
     */
    public final void initPaint() {
        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTextSize(textSize);
        // 画笔两端的形状
        paint.setStrokeCap(Paint.Cap.ROUND);

        // 绘图抗锯齿
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        gradient = new LinearGradient(
                trackStartX, viewHeight / 2,
                trackEndX, viewHeight / 2,
                new int[]{trackColor, progressColor}, null, Shader.TileMode.CLAMP);

        leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fp);
        leftIconSpace = getResources().getDimension(R.dimen.dp_13);
        // The icon is always drawn as a square of this side, whatever the bitmap's own size.
        bitmapWidth = getResources().getDimensionPixelSize(R.dimen.dp_24);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量控件的大小
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Tall enough for the thumb circle and the left icon.
            setMeasuredDimension(widthMeasureSpec, Math.max(thumbRadius * 2, bitmapWidth));
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }

        viewHeight = getMeasuredHeight();
        // Example: no padding, icon 24, icon gap 13, thumb radius 6 and width 300 give a track
        // from 43 to 294, as rightIconSpace is not set in this class and stays 0.
        trackStartX = getPaddingLeft() + thumbRadius + bitmapWidth + leftIconSpace;
        trackEndX = getMeasuredWidth() - getPaddingRight() - thumbRadius - rightIconSpace;
        // The gradient is rebuilt to span the measured track.
        gradient = new LinearGradient(
                trackStartX, viewHeight / 2,
                trackEndX, viewHeight / 2,
                new int[]{trackColor, progressColor}, null, Shader.TileMode.CLAMP);
        // With range 0 to 100 and progress 50, thumbX = 43 + 251 / 100 * 50 = 168.5. If min equals
        // max, the division yields a non-finite float.
        thumbX = trackStartX + (trackEndX - trackStartX) / (maxValue - minValue) * (progress - minValue);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                // Stops scrolling parents from taking over the gesture while the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A drag starts only if the press lands inside the thumb's hit circle. Later moves
                // are ignored otherwise.
                dragging = isTouchOnThumb(event);
                touchOffset = thumbX - event.getX();

                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The thumb is clamped to the track, then the mapping is inverted. With a
                    // track from 43 to 294 and a finger at 200, progress is 100 * 157 / 251 ≈
                    // 62.55, and the listener receives 63.
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < trackStartX) {
                        thumbX = trackStartX;
                    }
                    if (thumbX > trackEndX) {
                        thumbX = trackEndX;
                    }

                    float oldProgress = progress;

                    progress = minValue + (maxValue - minValue) * (thumbX - trackStartX) / (trackEndX - trackStartX);
                    invalidate();
                    // The oldProgress check stops repeated moves past an end from vibrating or
                    // notifying again while the value is unchanged.
                    if (oldProgress != progress) {
                        if (progress == minValue || progress == maxValue) {
                            vibrator.vibrate(100);
                        }

                        if (progressListener != null)
                            progressListener.onProgressChanged(this, Math.round(progress), progress, true);
                    }
                }

                // Consuming the event while dragging keeps the move stream coming to this view.
                return dragging || super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Parents may intercept again once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    // Repeats the move mapping for the final position, and notifies the listener
                    // even when the value did not change.
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < trackStartX) {
                        thumbX = trackStartX;
                    }
                    if (thumbX > trackEndX) {
                        thumbX = trackEndX;
                    }

                    progress = minValue + (maxValue - minValue) * (thumbX - trackStartX) / (trackEndX - trackStartX);

                    invalidate();
                    if (progressListener != null)
                        progressListener.onProgressChanged(this, Math.round(progress), progress, true);
                }
                dragging = false;
                break;
        }

        // After release dragging is false, so the result falls back to the default View handling.
        return dragging || super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //防锯齿
        canvas.setDrawFilter(drawFilter);

        if (mode == 0) {
            // 绘制进度条底色
            paint.setColor(trackColor);
            paint.setStrokeWidth(trackWidth);
            canvas.drawLine(trackStartX, viewHeight / 2, trackEndX, viewHeight / 2, paint);

            // 绘制二级进度色
            paint.setColor(progressColor);
            paint.setStrokeWidth(progressWidth);
            // Maps secondaryProgress to x the same way thumbX is derived, so the segment may
            // extend left or right of its start.
            float secondaryProgressX = trackStartX + (secondaryProgress - minValue) / (maxValue - minValue) * (trackEndX - trackStartX);
            canvas.drawLine(secondaryProgressX, viewHeight / 2, thumbX, viewHeight / 2, paint);
        } else {
            // 绘制进度条底色
            paint.setShader(gradient);
            paint.setStrokeWidth(trackWidth);
            canvas.drawLine(trackStartX, viewHeight / 2, trackEndX, viewHeight / 2, paint);

            // The shader is cleared so the icon and thumb drawn with this paint are not tinted by
            // the gradient.
            paint.setShader(null);
        }

        if (leftBitmap != null) {
            if (bitmapRect == null) {
                bitmapRect = new RectF(getPaddingLeft(),
                        (viewHeight - bitmapWidth) / 2,
                        getPaddingLeft() + bitmapWidth,
                        (viewHeight + bitmapWidth) / 2);
            }
            canvas.drawBitmap(leftBitmap, null, bitmapRect, paint);
        }

        paint.setColor(thumbColor);

        // While dragging, the finger owns thumbX. Otherwise it is recomputed so that setProgress
        // or applyConfig changes show on the next draw.
        if (!dragging) {
            thumbX = trackStartX + (trackEndX - trackStartX) * (progress - minValue) / (maxValue - minValue);
        }

        canvas.drawCircle(thumbX, viewHeight / 2, thumbRadius, paint);
    }


    /**
     * 判断触摸点是否在Thumb上
     */
    public final boolean isTouchOnThumb(MotionEvent event) {
        // A disabled view never starts a drag, so it ignores moves.
        if (!isEnabled()) {
            return false;
        }
        // The hit area is a circle with radius equal to half the view height, centred on the
        // thumb. A 24-pixel-high view gives a radius of 12, wider than a 6-pixel thumb.
        float halfHeight = viewHeight / 2f;

        return ((event.getX() - thumbX) * (event.getX() - thumbX) +
                (event.getY() - halfHeight) * (event.getY() - halfHeight) <= halfHeight * halfHeight);
    }

    /**
     * 更新进度数据（包含 进度条底色 前景色 刻度值）
     */

    public final void applyConfig(Config config) {
        // Config values are copied without clamping progress into the new range.
        minValue = config.min;
        maxValue = config.max;
        progress = config.progress;
        secondaryProgress = config.secondaryProgress;

        trackColor = config.trackColor;
        progressColor = config.progressColor;


        // Built from the current track endpoints, and rebuilt again by onMeasure after the layout
        // request below.
        gradient = new LinearGradient(
                trackStartX, viewHeight / 2,
                trackEndX, viewHeight / 2,
                new int[]{trackColor, progressColor}, null, Shader.TileMode.CLAMP);

        // Reported with fromUser false so listeners can tell programmatic changes from touches.
        if (progressListener != null)
            progressListener.onProgressChanged(this, Math.round(progress), progress, false);
        // A new layout pass reruns onMeasure, which recomputes thumbX for the new range.
        requestLayout();
    }

    public void setLeftBitmapRes(int resId) {
        leftBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * The value is not clamped and the listener is not notified.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        thumbX = trackStartX + (trackEndX - trackStartX) / (maxValue - minValue) * (progress - minValue);
        invalidate();
    }

    public void setProgressSecondColor(int progressColor) {
        this.progressColor = progressColor;

        // Only mode 1 reads the gradient. Mode 0 uses progressColor directly on the next draw.
        gradient = new LinearGradient(
                trackStartX, viewHeight / 2,
                trackEndX, viewHeight / 2,
                new int[]{trackColor, progressColor}, null, Shader.TileMode.CLAMP);
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        if (vibrator != null) {
            // Stops any end-of-range buzz still running when the view leaves the window.
            vibrator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public interface ProgressListener {
        /**
         * progress is the rounded value and progressFloat the exact one. fromUser is true for
         * touch changes and false for applyConfig.
         */
        void onProgressChanged(VolumeSeekBar seekBar, int progress, float progressFloat, boolean fromUser);
    }
}
