/*
 * A horizontal seek bar drawn by hand: a flat track line with a bitmap thumb that the user drags
 * to pick an integer between min and max. The constructor reads styled attributes, then initPaint
 * decodes the thumb image, and half of that image's width sets the thumb radius. onMeasure derives
 * the track ends startX and endX from that radius and the padding, and places the thumb from
 * progress. Touch events move thumbX, map it back to progress and report changes to the listener,
 * while onDraw renders from thumbX, so the view must be measured before drawing or dragging gives
 * sensible positions.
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
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.free.music.player.musicfm.jp.music.R;

public class StickerSeekBar extends View {
    /**
     * Horizontal centre of the thumb in view pixels, kept between startX and endX once the view is
     * measured or dragged.
     */
    public float thumbX;
    public int max;
    public int viewHeight;
    public int min;
    public Paint paint;
    public int progress;
    public int defaultProgress;
    public int textSize;
    public int progressColor;
    public int thumbColor;
    public int strokeWidth;
    public int progressStartColor;
    public int progressEndColor;

    public float startX;
    public float endX;
    /**
     * True only while a gesture that began on the thumb is in progress.
     */
    public boolean dragging;
    public boolean lockedTouch;
    /**
     * Gap between the thumb centre and the finger at the down event, added to later x positions so
     * the thumb keeps its grip point instead of jumping under the finger.
     */
    public float touchOffset;
    /**
     * Half the thumb bitmap width; it insets both track ends and sets the default height.
     */
    public int thumbRadius;
    public int thumbResId;
    public PaintFlagsDrawFilter drawFilter;
    public Vibrator vibrator;

    public Bitmap thumbBitmap;

    /**
     * Top of the thumb bitmap; the track runs at barOffsetY + thumbRadius, the thumb's vertical
     * centre.
     */
    public int barOffsetY;

    public StickerSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Entries are read by position in the StickerSeekBar styleable array, so each index must
        // match that array's order, and each second argument is used when the attribute is not
        // set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.sydetra.ll.R.styleable.StickerSeekBar, defStyleAttr, 0);

        min = typedArray.getInt(8, 0);
        max = typedArray.getInt(7, 100);
        // Progress falls back to min, and defaultProgress falls back to the progress just read.
        progress = typedArray.getInt(9, min);
        defaultProgress = typedArray.getInt(2, progress);
        textSize = typedArray.getDimensionPixelSize(11, getResources().getDimensionPixelSize(R.dimen.sp_12));

        progressColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.white_20));
        progressStartColor = typedArray.getColor(3, ContextCompat.getColor(context, R.color.seek_1));
        strokeWidth = typedArray.getDimensionPixelSize(4, getResources().getDimensionPixelSize(R.dimen.dp_3));

        progressEndColor = typedArray.getColor(13, ContextCompat.getColor(context, R.color.seek_2));
        typedArray.getDimensionPixelSize(14, getResources().getDimensionPixelSize(R.dimen.dp_3));
        thumbColor = typedArray.getColor(15, ContextCompat.getColor(context, R.color.white_100));
        typedArray.getColor(10, thumbColor);
        thumbResId = typedArray.getResourceId(1, R.drawable.s_);
        typedArray.getInteger(12, 0);

        typedArray.recycle();

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Runs last because it reads textSize and thumbResId set above.
        initPaint();
    }

    /**
     * One Config instance is reused and refreshed from the current fields on every call, so an
     * earlier result held by a caller changes with it.
     */
    public Config getConfig() {
        if (null == config) {
            config = new Config();
        }
        config.minValue = min;
        config.maxValue = max;
        config.progress = progress;
        config.defaultProgress = defaultProgress;
        config.startColor = progressStartColor;
        config.endColor = progressEndColor;
        return config;
    }

    public Config config;

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops any running vibration and frees the thumb bitmap once the view leaves the window;
        // onDraw decodes it again.
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        // The track spans startX to endX, each thumbRadius inside the padding, so the thumb fits
        // fully at either end.
        canvas.drawLine(startX, thumbRadius + barOffsetY, endX, thumbRadius + barOffsetY, paint);
        // The thumb becomes more opaque as the progress grows
        int alpha = (int) ((0.4f + 0.6f * (progress / 100.0f)) * 255.0f);
        // Example: progress 50 gives (0.4 + 0.3) * 255 = 178.5, cast to 178.
        paint.setAlpha(alpha);
        // A detach recycled the thumb; a view attached again decodes it anew.
        if (thumbBitmap.isRecycled()) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
        }
        // Drawn with its left edge thumbRadius before thumbX and its top at barOffsetY, so the
        // bitmap is centred on the track.
        canvas.drawBitmap(thumbBitmap, thumbX - thumbRadius, barOffsetY, paint);

        canvas.drawCircle(thumbX, barOffsetY + thumbRadius, thumbRadius - 10, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A height the parent does not fix becomes barOffsetY plus the thumb diameter.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, barOffsetY + thumbRadius * 2);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
        viewHeight = getMeasuredHeight();

        // Example: no padding, thumbRadius 20 and width 300 give startX 20 and endX 280.
        startX = getPaddingLeft() + thumbRadius;
        endX = getMeasuredWidth() - getPaddingRight() - thumbRadius;

        // Example: with range 0 to 100, progress 25 and the track above, thumbX = 20 + 260 / 100 *
        // 25 = 85.
        thumbX = startX + (endX - startX) / (max - min) * (progress - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture clears lockedTouch, and the parent is told not to intercept so
                // a scrolling container does not take over a horizontal drag.
                lockedTouch = false;
                performClick();
                getParent().requestDisallowInterceptTouchEvent(true);
                // A drag starts only if the down point lands on the thumb.
                dragging = hitTestThumb(ev);
                touchOffset = thumbX - ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!lockedTouch && dragging) {
                    thumbX = ev.getX() + touchOffset;
                    if (thumbX < startX) {
                        thumbX = startX;
                    }
                    if (thumbX > endX) {
                        thumbX = endX;
                    }
                    float oldProgress = progress;
                    // This inverts the onMeasure mapping and truncates toward zero. For example,
                    // thumbX 85 with startX 20, endX 280 and range 0 to 100 gives 65 * 100 / 260 =
                    // 25.
                    progress = (int) (min + (thumbX - startX) * (max - min) / (endX - startX));
                    invalidate();
                    // A move that leaves the integer value unchanged is still redrawn, but it is
                    // not reported and does not vibrate.
                    if (oldProgress == progress) {
                        return true;
                    }
                    // Short vibration when the thumb reaches either end
                    if (progress == min || progress == max) {
                        vibrator.vibrate(100);
                    }
                    if (progressListener != null) {
                        // The listener receives the same value as an int and as a float, with
                        // fromUser true.
                        progressListener.onProgressChanged(this, Math.round(progress), progress, true);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restores the parent's right to intercept once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (lockedTouch) {
                    dragging = false;
                } else {
                    if (dragging) {
                        // The final position comes from the up or cancel point and is reported
                        // even if the value did not change.
                        thumbX = ev.getX() + touchOffset;
                        if (thumbX < startX) {
                            thumbX = startX;
                        }
                        if (thumbX > endX) {
                            thumbX = endX;
                        }
                        progress = (int) (min + (thumbX - startX) * (max - min) / (endX - startX));
                        invalidate();
                        if (progressListener != null) {
                            progressListener.onProgressChanged(this, Math.round(progress), progress, true);
                        }
                    }
                    dragging = false;
                }
                break;
        }
        // Returns true while a drag is in progress; otherwise the base view decides.
        return dragging || super.onTouchEvent(ev);
    }

    public final boolean hitTestThumb(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        // The hit area is a circle centred at thumbX and half the view height, with radius equal
        // to half the height. For example, a view 80 pixels tall accepts touches within 40 pixels.
        float cY = viewHeight / 2.0f;
        float distance = (ev.getX() - thumbX) * (ev.getX() - thumbX) + (ev.getY() - cY) * (ev.getY() - cY);
        return distance <= cY * cY;
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTextSize(textSize);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Turns on anti-aliasing and bitmap filtering for every draw on the canvas.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        Rect bounds = new Rect();

        int[] colors = new int[]{progressStartColor, progressEndColor};
        Shader shader = new LinearGradient(startX, viewHeight / 2, endX, viewHeight / 2,
                colors, null, Shader.TileMode.CLAMP);

        final int barLineHeight = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        barOffsetY = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        bounds.bottom = (int) (metrics.bottom - metrics.top + metrics.leading);


        // Decoded here so that onMeasure can use thumbRadius on the first layout.
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
        thumbRadius = thumbBitmap.getWidth() / 2;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Uses the same mapping as onMeasure, but does not clamp the value or call the listener.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        thumbX = startX + (endX - startX) / (max - min) * (progress - min);
        invalidate();
    }

    public ProgressListener progressListener;

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Stores the new end colour, which getConfig reports, and redraws.
     */
    public void setProgressSecondColor(int color) {
        progressEndColor = color;
        int[] colors = new int[]{progressStartColor, progressEndColor};
        Shader shader = new LinearGradient(startX, viewHeight / 2, endX, viewHeight / 2,
                colors, null, Shader.TileMode.CLAMP);
        invalidate();
    }

    /**
     * Receives each reported progress change from a drag.
     */
    public interface ProgressListener {

        void onProgressChanged(StickerSeekBar seekBar, int progress, float progressFloat, boolean fromUser);

    }

    /**
     * A snapshot of the range, progress and gradient colours, filled in by getConfig.
     */
    public class Config {

        public int minValue;
        public int maxValue;
        public int progress;
        public int defaultProgress;
        public int startColor;
        public int endColor;

    }
}
