/*
 * A five-star rating view that draws a row of empty stars, then overlays full stars for the whole
 * part of the rating and a cropped full star for any fraction. Star size and spacing come from
 * dimension resources, and initResources scales both star bitmaps to that size before any draw. A
 * touch sets the rating to a whole star count from 1 to 5 and schedules a redraw. onMeasure sizes
 * the view to fit exactly five slots.
 */
package com.sydetra.ll.ui.uiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.free.music.player.musicfm.jp.music.R;

public class ViewStar extends View {

    public Paint paint;
    public Bitmap fullStarBitmap;
    public Bitmap emptyStarBitmap;
    public int starSize;
    /**
     * Gap between star slots; half of it pads the first star from the left edge.
     */
    public int starSpacing;
    public float rating = 5;//0-5,如1.5的话，前面一个星星，后面一个星星的一半
    public boolean animating;

    public ViewStar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewStar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    public boolean getIsAnimator() {
        return animating;
    }

    public float getRating() {
        return rating;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(0, getPaddingTop());
        // A local copy is clamped to 0 through 5 so drawing stays within five slots; the stored
        // field is left as set.
        float rating = this.rating;

        if (rating < 0) {
            rating = 0;
        } else if (rating > 5) {
            rating = 5;
        }
        // Slots start at half the spacing and step by starSize + starSpacing; with 25 and 15 they
        // begin at 7, 47, 87 and so on.
        int left = starSpacing / 2;
        int wholeStar = (int) rating;
        // All five empty stars are drawn first so the full stars cover them.
        for (int i = 0; i < 5; i++) {
            canvas.drawBitmap(emptyStarBitmap, left, 0, paint);
            left += starSize + starSpacing;
        }

        left = starSpacing / 2;
        // After this loop, left points at the slot just after the last full star, which is where
        // the partial star goes.
        for (int i = 0; i < wholeStar; i++) {
            canvas.drawBitmap(fullStarBitmap, left, 0, paint);
            left += starSize + starSpacing;
        }
        float fractionalRating = rating - wholeStar;
        if (fractionalRating > 0) {
            // Example: rating 3.4 with starSize 25 gives width 10, drawn in the fourth slot at
            // x = left = 7 + 3 * 40 = 127.
            int width = (int) (starSize * fractionalRating);
            if (width > 0) {
                // The left part of the full star is cut out as a new bitmap on every draw that has
                // a fraction.
                Bitmap partialStar = Bitmap.createBitmap(fullStarBitmap, 0, 0, width, fullStarBitmap.getHeight());
                canvas.drawBitmap(partialStar, left, 0, paint);
            }
        }
        canvas.restore();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: no padding with 25 and 15 gives 200 by 25; the sizes the parent offers are not
        // applied.
        final int desiredWidth = getPaddingLeft() + 5 * (starSize + starSpacing) + getPaddingRight();
        final int desiredHeight = getPaddingTop() + starSize + getPaddingBottom();
        setMeasuredDimension(desiredWidth, desiredHeight);
    }


    public final void initResources() {
        paint = new Paint();
        starSize = getResources().getDimensionPixelOffset(R.dimen.dp_25);
        starSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_15);

        fullStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s0);
        emptyStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rz);

        // Scale both star bitmaps to the configured star size
        if (starSize != fullStarBitmap.getWidth() && starSize != 0) {
            float scaleX = (float) starSize / fullStarBitmap.getWidth();
            float scaleY = (float) starSize / fullStarBitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);

            // The empty star is scaled first because the next line replaces fullStarBitmap, whose
            // original dimensions this call reads.
            emptyStarBitmap = Bitmap.createBitmap(emptyStarBitmap, 0, 0, fullStarBitmap.getWidth(), fullStarBitmap.getHeight(), matrix, true);
            fullStarBitmap = Bitmap.createBitmap(fullStarBitmap, 0, 0, fullStarBitmap.getWidth(), fullStarBitmap.getHeight(), matrix, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on the n-th star, or a drag across the row, sets the rating to n.
        int star = (int) (event.getX() / (starSize + starSpacing)) + 1;
        // Example: 40-pixel slots with x = 95 give 95 / 40 = 2, plus 1, which is star 3; points
        // past the fifth slot or left of the first are clamped to 5 or 1.
        setRating(Math.max(1, Math.min(5, star)));
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Only the up event counts as a click, so each touch gesture produces one click.
            performClick();
        }
        return true;
    }

    /**
     * Any float is accepted and is clamped only when drawn; postInvalidate lets this be called
     * from any thread.
     */
    public void setRating(float rating) {
        this.rating = rating;
        postInvalidate();
    }

    public void setmBgRating(float rating) {
        this.postInvalidate();
    }

}
