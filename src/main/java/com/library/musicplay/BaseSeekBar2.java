/*
 * A horizontal seek bar for a playback position. It draws a track line, a progress segment and a
 * bitmap thumb, and below them the current progress and max, both passed through
 * TimeUtils.formatTime. The constructor reads styled attributes and initPaint sizes the text and
 * thumb; onMeasure then fixes the thumb's travel range startX..endX and places thumbX. Touch drags
 * move the thumb, map it back to progress and report to a ProgressListener. Outside code pushes
 * values through setProgressAndMax or through getConfig then SeekBarConfig.apply. reachedEnd, set
 * when progress reaches max, blocks move handling until the next ACTION_DOWN.
 */
package com.library.musicplay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydetra.music.TimeUtils;

public class BaseSeekBar2 extends View {
    /**
     * Lower bound of the value range; never changed after construction, since updateFromConfig
     * does not copy it back.
     */
    public int min;
    public int max;
    /**
     * Whole-number position between min and max; drags truncate the mapped thumb position into it.
     */
    public int progress;
    /**
     * Despite the name, onDraw starts the progress segment here rather than at min, so it marks
     * where the filled part begins.
     */
    public int secondaryProgress;
    // 文本字号
    public int textSize;
    /**
     * One Paint shared by the track, progress, thumb and text; onDraw resets color, stroke width
     * and shader before each use.
     */
    public Paint paint;
    /* 控件高度 */
    public int viewHeight;
    /**
     * Half the thumb bitmap's width; it insets startX and endX and also places the line at
     * thumbHalfWidth + topOffset from the top.
     */
    public int thumbHalfWidth;
    /**
     * Left end of the thumb centre's travel, set in onMeasure as left padding plus thumbHalfWidth.
     */
    public float startX;
    public float endX;
    // 当前 Thumb 的位置
    public float thumbX;
    /* Thumb 的位图对象 */
    public Bitmap thumbBitmap;
    /* 进度条颜色 */
    public int progressColor, secondaryProgressColor;
    /* 进度线性渐变 */
    public LinearGradient progressGradient;
    /**
     * Turns on anti-aliasing and bitmap filtering for the whole canvas during onDraw.
     */
    public PaintFlagsDrawFilter drawFilter;
    /**
     * Reused each frame to measure the formatted max text so it can be right-aligned at endX.
     */
    public Rect textBounds;
    // 文本的高度
    public int textHeight;
    // 触摸事件开始位置到 Thumb 圆心的偏移量
    public float touchOffset;
    // 是否正在拖动
    public boolean dragging;
    // 振动器
    public Vibrator vibrator;
    /**
     * Receives progress changes from drags and from programmatic updates; may be null.
     */
    public ProgressListener progressListener;
    public int trackColor;
    public int progressWidth;
    public int trackWidth;
    public int textMargin;
    public int topOffset;
    public int defaultColor;
    public int textColor;
    public SeekBarConfig config;
    /**
     * Drawable resource for the thumb; kept so onDraw can decode it again after
     * onDetachedFromWindow recycles the bitmap.
     */
    public int thumbResId;
    /**
     * 0 draws the progress in solid progressColor; any other value draws it with progressGradient.
     */
    public int mode;
    // 是否到达终点，当seekbar到达末尾时，为true，禁止拖动
    public boolean reachedEnd;

    public BaseSeekBar2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attribute defaults apply when the XML leaves a value out; max defaults to 1 so that, with
     * min 0, the max - min divisor in onMeasure is not zero.
     */
    public BaseSeekBar2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseSeekBar2,
                defStyleAttr, 0);
        min = typedArray.getInt(R.styleable.BaseSeekBar2_min, 0);
        max = typedArray.getInt(R.styleable.BaseSeekBar2_max, 1);
        progress = typedArray.getInt(R.styleable.BaseSeekBar2_progress, min);
        secondaryProgress = typedArray.getInt(R.styleable.BaseSeekBar2_secondaryProgress, progress);
        textSize = typedArray.getDimensionPixelSize(R.styleable.BaseSeekBar2_textSize, 12);
        trackColor = typedArray.getColor(R.styleable.BaseSeekBar2_trackColor,
                ContextCompat.getColor(context, R.color.seekbar_track));
        progressColor = typedArray.getColor(R.styleable.BaseSeekBar2_progressColor,
                ContextCompat.getColor(context, R.color.seekbar_progress));
        trackWidth = typedArray.getDimensionPixelSize(R.styleable.BaseSeekBar2_trackWidth, 3);
        secondaryProgressColor = typedArray.getColor(R.styleable.BaseSeekBar2_secondaryProgressColor,
                ContextCompat.getColor(context, R.color.seekbar_progress));
        progressWidth = typedArray.getDimensionPixelSize(R.styleable.BaseSeekBar2_progressWidth, 3);
        textMargin = typedArray.getDimensionPixelSize(R.styleable.BaseSeekBar2_textMargin, 2);
        topOffset = typedArray.getDimensionPixelSize(R.styleable.BaseSeekBar2_topOffset, 2);
        defaultColor = typedArray.getColor(R.styleable.BaseSeekBar2_defaultColor,
                ContextCompat.getColor(context, R.color.seekbar_progress));
        textColor = typedArray.getColor(R.styleable.BaseSeekBar2_textColor,
                ContextCompat.getColor(context, R.color.seekbar_text));
        thumbResId = typedArray.getResourceId(R.styleable.BaseSeekBar2_thumb,
                R.drawable.seekbar_thumb);
        mode = typedArray.getInteger(R.styleable.BaseSeekBar2_mode, 0);
        typedArray.recycle();
        // Used for a short buzz when a drag lands on min or max.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        initPaint();
    }

    /**
     * Builds the paint and thumb bitmap that onMeasure depends on: textHeight feeds the
     * wrap-content height and thumbHalfWidth feeds the travel range.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTextSize(textSize);
        drawFilter =
                new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        textBounds = new Rect();
        // Built before measurement, while startX, endX and viewHeight are still 0. onMeasure,
        // updateFromConfig and setProgressSecondColor rebuild it with the measured values.
        progressGradient =
                new LinearGradient(startX, viewHeight / 2, endX, viewHeight / 2,
                        new int[]{progressColor, secondaryProgressColor}, null,
                        Shader.TileMode.CLAMP);
        // textHeight spans the full font box, bottom minus top plus leading, not just one string's
        // bounds.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        textHeight = (int) (metrics.bottom - metrics.top + metrics.leading);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
        thumbHalfWidth = thumbBitmap.getWidth() / 2;
    }

    /**
     * 设置进度与最大值；拖动中且未到达末尾时忽略
     */
    public void setProgressAndMax(int newProgress, int max) {
        // Reaching or passing max always applies and cancels any drag; below max, an active drag
        // wins so the thumb does not jump away from the finger.
        if (newProgress >= max) {
            reachedEnd = true;
            this.dragging = false;
        } else if (dragging) {
            return;
        }
        this.progress = newProgress;
        this.max = max;
        // With no usable max the thumb is parked at startX and no listener is told.
        if (max <= 0) {
            thumbX = startX;
            invalidate();
        } else {
            // Maps value to pixels: startX 20, endX 220, min 0, max 100, progress 25 gives 20 +
            // 200 / 100 * 25 = 70.
            thumbX = startX + (endX - startX) / (max - min) * (this.progress - min);
            if (progressListener != null) {
                // Both flags are false, marking a change that did not come from touch.
                float progress = newProgress;
                progressListener.onProgressChanged(this, Math.round(progress),
                        progress, false, false);
            }
            invalidate();
        }
    }

    /**
     * 判断点击的位置是否在 ThumbView 上
     */
    public final boolean isTouchOnThumb(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float radius = viewHeight / 2f;
        float distance =
                (event.getX() - thumbX) * (event.getX() - thumbX) +
                        (event.getY() - radius) * (event.getY() - radius);
        return distance <= radius * radius;
    }

    @Override
    public void onDetachedFromWindow() {
        if (vibrator != null) {
            vibrator.cancel();
        }

        // After recycling, the next onDraw skips the thumb for that frame and decodes it again.
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        //draw the track(whole progress bar)
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackWidth);
        // Track, progress and thumb all share the y coordinate thumbHalfWidth + topOffset.
        canvas.drawLine(startX, thumbHalfWidth + topOffset, endX,
                thumbHalfWidth + topOffset, paint);
        if (mode == 0) {
            paint.setColor(progressColor);
            paint.setStrokeWidth(progressWidth);
            if (max > 0) {
                // Segment runs from the secondaryProgress position to thumbX; with
                // secondaryProgress 0 and min 0 it starts at startX.
                float secondProgressStartX = startX +
                        (float) (secondaryProgress - min) / (max - min) *
                                (endX - startX);
                canvas.drawLine(secondProgressStartX, thumbHalfWidth +
                                topOffset, thumbX, thumbHalfWidth + topOffset,
                        paint);
            } else {
                // When max <= 0 the segment runs from startX; setProgressAndMax has already put
                // thumbX at startX, so it has no length.
                canvas.drawLine(startX, thumbHalfWidth + topOffset, thumbX,
                        thumbHalfWidth + topOffset, paint);
            }
        } else {
            paint.setColor(progressColor);
            /*渐变色*/
            paint.setShader(progressGradient);
            paint.setStrokeWidth(progressWidth);
            if (max > 0) {
                float secondProgressStartX = startX +
                        (float) (secondaryProgress - min) / (max - min) *
                                (endX - startX);
                canvas.drawLine(secondProgressStartX, thumbHalfWidth +
                                topOffset, thumbX, thumbHalfWidth + topOffset,
                        paint);
            } else {
                canvas.drawLine(startX, thumbHalfWidth + topOffset, thumbX,
                        thumbHalfWidth + topOffset, paint);
            }
            // Cleared so the thumb and text are not painted with the gradient.
            paint.setShader(null);
        }
        /*thumb*/
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            canvas.drawBitmap(thumbBitmap, thumbX - thumbHalfWidth, 0
                    + topOffset, paint);
        } else {
            thumbBitmap = BitmapFactory.decodeResource(getResources(),
                    thumbResId);
        }
        // Centres the text baseline vertically in the space under the thumb, whose top is the
        // thumb's width + topOffset + textMargin: half of the spare height, minus ascent, plus
        // that top.
        float y = ((float) viewHeight - ((thumbHalfWidth * 2) + topOffset +
                textMargin) -
                (paint.descent() - paint.ascent())) / 2 -
                paint.ascent() + ((thumbHalfWidth * 2) + topOffset +
                textMargin);
        // Max is measured first so its right edge lines up with endX.
        String maxStr = TimeUtils.formatTime(max);
        paint.getTextBounds(maxStr, 0, maxStr.length(), textBounds);
        paint.setColor(textColor);
        canvas.drawText(TimeUtils.formatTime(progress), startX, y, paint);
        canvas.drawText(TimeUtils.formatTime(max), endX -
                textBounds.width(), y, paint);
        // Leaves the paint on defaultColor for the next pass.
        paint.setColor(defaultColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 限制 View 的测量高度
        int actualHeight;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Without an exact height the view takes just enough for the thumb (its width used as its
        // height), topOffset, textMargin and one text line.
        if (mode != MeasureSpec.EXACTLY) {
            actualHeight = 0 +
                    ((thumbHalfWidth * 2) + topOffset) + textHeight + textMargin;
            setMeasuredDimension(widthMeasureSpec, actualHeight);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
        viewHeight = getMeasuredHeight();
        // Insetting by half the thumb keeps the whole bitmap inside the padding at both ends.
        startX = getPaddingLeft() + thumbHalfWidth;
        endX = getMeasuredWidth() - getPaddingRight() - thumbHalfWidth;
        // thumbX is recomputed on every measure, which is how updateFromConfig's new values reach
        // the thumb after requestLayout.
        thumbX = startX + (endX - startX) / (max - min) * (progress - min);
        // Rebuilt here because only now are startX, endX and viewHeight real.
        progressGradient = new LinearGradient(startX, viewHeight / 2, endX,
                viewHeight / 2, new int[]{progressColor,
                secondaryProgressColor},
                null, Shader.TileMode.CLAMP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears reachedEnd so the user can drag again after playback hits
                // the end.
                reachedEnd = false;
                performClick();
                // Stops a scrolling parent from taking the gesture while the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = isTouchOnThumb(event);
                // Keeps the grab point fixed: thumbX 70 touched at 80 gives offset -10, so a move
                // to 120 puts thumbX at 110.
                touchOffset = thumbX - event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                if (reachedEnd) {
                    break;
                }
                if (dragging) {
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < startX) {
                        thumbX = startX;
                    }
                    if (thumbX > endX) {
                        thumbX = endX;
                    }
                    float oldProgress = progress;
                    if (max > 0) {
                        // Pixels back to value, truncated: thumbX 110, startX 20, endX 220, min 0,
                        // max 100 gives (int) 45.0 = 45.
                        progress = (int) ((thumbX - startX) * (max - min) /
                                (endX - startX) + min);
                    }
                    invalidate();
                    // Only real changes vibrate or notify, so small moves inside one value stay
                    // silent.
                    if (oldProgress != progress) {
                        if (progress == this.min || progress == max) {
                            vibrator.vibrate(100L);
                        }
                        if (progressListener != null) {
                            // Flags true, true mark a change during the drag.
                            progressListener.onProgressChanged(this,
                                    Math.round(progress), progress, true, true);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // If the end was reached mid-gesture the release is not reported.
                if (reachedEnd) {
                    dragging = false;
                    break;
                }
                if (dragging) {
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < startX) {
                        thumbX = startX;
                    }
                    if (thumbX > endX) {
                        thumbX = endX;
                    }
                    if (max > 0) {
                        progress = (int) ((thumbX - startX) * (max - min) /
                                (endX - startX) + min);
                    }
                    invalidate();
                    if (progressListener != null) {
                        // Flags true, false mark the final value of a drag on release.
                        progressListener.onProgressChanged(this,
                                Math.round(progress), progress, true, false);
                    }
                }
                dragging = false;
                break;
        }
        // Returns true while dragging so the view keeps receiving the gesture; otherwise View's
        // own handling decides.
        return dragging || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * One config per view, created lazily and refreshed from the view's fields on every call, so
     * edits to an earlier fetched config are overwritten here.
     */
    public SeekBarConfig getConfig() {
        if (config == null) {
            config = new SeekBarConfig(this);
        }
        config.min = min;
        config.max = max;
        config.progress = progress;
        config.secondaryProgress = secondaryProgress;
        config.progressColor = progressColor;
        config.secondaryProgressColor = secondaryProgressColor;
        return config;
    }

    public static void applyConfig(BaseSeekBar2 seekBar, SeekBarConfig config) {
        seekBar.updateFromConfig(config);
    }

    /**
     * Unlike setProgressAndMax, this neither clears dragging nor skips updates during a drag, and
     * it never resets reachedEnd to false.
     */
    public final void updateFromConfig(SeekBarConfig config) {
        // Checks the config's progress and max. min is never copied back from the config.
        if (config.progress >= config.max) {
            reachedEnd = true;
        }
        this.max = config.max;
        this.progress = config.progress;
        this.secondaryProgress = config.secondaryProgress;
        this.progressColor = config.progressColor;
        this.secondaryProgressColor = config.secondaryProgressColor;
        progressGradient = new LinearGradient(startX, viewHeight / 2, endX,
                viewHeight / 2, new int[]{progressColor,
                secondaryProgressColor},
                null, Shader.TileMode.CLAMP);
        // The listener is told even when max <= 0.
        if (progressListener != null) {
            progressListener.onProgressChanged(this, Math.round(progress), progress, false, false);
        }
        // thumbX is not moved here; the measure pass scheduled by requestLayout places it.
        requestLayout();
    }

    /**
     * The rebuilt gradient is only visible when mode is not 0.
     */
    public void setProgressSecondColor(int color) {
        secondaryProgressColor = color;
        progressGradient = new LinearGradient(startX, viewHeight / 2, endX,
                viewHeight / 2, new int[]{progressColor,
                secondaryProgressColor},
                null, Shader.TileMode.CLAMP);
        invalidate();
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Inner class holding a copy of the view's values; edits take effect only when apply is
     * called.
     */
    public class SeekBarConfig {
        public BaseSeekBar2 owner;
        public int min;
        public int max;
        public int progress;
        public int secondaryProgress;
        public int progressColor;
        public int secondaryProgressColor;

        public SeekBarConfig(BaseSeekBar2 owner) {
            this.owner = owner;
        }

        public SeekBarConfig setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        /**
         * Values of 1 or less are ignored, so setMax(1) keeps the previous max.
         */
        public SeekBarConfig setMax(int max) {
            if (max > 1) {
                this.max = max;
            }
            return this;
        }

        public void apply() {
            BaseSeekBar2.applyConfig(owner, this);
        }
    }

    /**
     * Every call in this class passes the same progress as both currentProgress and
     * secondProgress; intervalBegin is true for touch changes, intervalEnd only during a drag.
     */
    public interface ProgressListener {
        void onProgressChanged(BaseSeekBar2 seekBar, int currentProgress,
                               float secondProgress, boolean intervalBegin,
                               boolean intervalEnd);
    }
}
