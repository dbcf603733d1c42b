/*
 * Checks that the custom seek bars take their state from attributes built with Robolectric's
 * AttributeSet builder. BaseSeekBar2 falls back to compiled resources for values not given. One
 * test draws it with native graphics and reads pixel colors to check its two-color bar.
 * VolumeSeekBar is checked field by field for what its attributes set.
 */
package com.library.musicplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View.MeasureSpec;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.sydetra.ll.ui.uiview.VolumeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SeekBarAttrsTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void baseSeekBarReadsItsStyleableAndCompiledResources() {
        // No secondaryProgress is given here; the bar sets it to the progress, 60000.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.max, "240000")
                .addAttribute(R.attr.progress, "60000")
                .addAttribute(R.attr.mode, "1")
                .build();
        BaseSeekBar2 bar = new BaseSeekBar2(activity, attrs);
        assertEquals(240000, bar.max);
        assertEquals(60000, bar.progress);
        assertEquals(60000, bar.secondaryProgress);
        assertEquals(1, bar.mode);
        // With no track color attribute, the color comes from the seekbar_track resource.
        assertEquals(ContextCompat.getColor(activity, R.color.seekbar_track), bar.trackColor);
        assertNotNull("the thumb bitmap comes from the compiled drawable", bar.thumbBitmap);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gradientBarSpansTheMeasuredTrack() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.max, "100")
                .addAttribute(R.attr.progress, "100")
                .addAttribute(R.attr.secondaryProgress, "0")
                .addAttribute(R.attr.mode, "1")
                .addAttribute(R.attr.progressColor, "#ff0000")
                .addAttribute(R.attr.secondaryProgressColor, "#0000ff")
                .build();
        BaseSeekBar2 bar = new BaseSeekBar2(activity, attrs);
        // The width is fixed at 400 px, and the height is left for the bar to choose.
        bar.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 400, bar.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(400, bar.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // The row sampled lies thumbHalfWidth below topOffset.
        int y = bar.thumbHalfWidth + bar.topOffset;
        int nearStart = bitmap.getPixel((int) bar.startX + 2, y);
        // Sampled 2 px inside the start, and 2 px left of the end less half a thumb.
        int nearEnd = bitmap.getPixel((int) bar.endX - bar.thumbHalfWidth - 2, y);
        // Bits 16 to 23 are red and the low byte is blue: red (progressColor) wins near the start,
        // blue (secondaryProgressColor) near the end.
        assertTrue("red near the start", (nearStart >> 16 & 0xff) > (nearStart & 0xff));
        assertTrue("blue near the end", (nearEnd & 0xff) > (nearEnd >> 16 & 0xff));
    }

    @Test
    public void volumeSeekBarReadsItsAttributesByPosition() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.min, "10")
                .addAttribute(R.attr.max, "50")
                .addAttribute(R.attr.progress, "20")
                .addAttribute(R.attr.seekTrackColor, "#ff0000")
                .addAttribute(R.attr.progressColor, "#00ff00")
                .addAttribute(R.attr.seekThumbRadius, "9px")
                .build();
        VolumeSeekBar bar = new VolumeSeekBar(activity, attrs);
        // The floats match exactly, so the tolerance is 0.
        assertEquals(10f, bar.minValue, 0f);
        assertEquals(50f, bar.maxValue, 0f);
        assertEquals(20f, bar.progress, 0f);
        // As in BaseSeekBar2, secondaryProgress follows the progress, 20.
        assertEquals(20f, bar.secondaryProgress, 0f);
        // The six-digit colors are read with full alpha, 0xff.
        assertEquals(0xffff0000, bar.trackColor);
        assertEquals(0xff00ff00, bar.progressColor);
        // A px value is taken as given, 9, with no density scaling.
        assertEquals(9, bar.thumbRadius);
    }
}
