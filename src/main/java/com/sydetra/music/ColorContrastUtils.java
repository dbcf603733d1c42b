package com.sydetra.music;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Colour contrast helpers (WCAG 2 relative luminance and contrast ratio) used to pick text colours
 * that stay readable on a cover's colour.
 */
public final class ColorContrastUtils {
    /** The lowest contrast ratio for readable normal text. */
    public static final double TEXT_CONTRAST = 4.5;

    private ColorContrastUtils() {
    }

    /** Relative luminance, 0 for black to 1 for white. */
    public static double luminance(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color | 0xFF000000);
    }

    /** The contrast ratio of two colours, 1 (none) to 21 (black on white), whichever is lighter. */
    public static double contrastRatio(@ColorInt int color1, @ColorInt int color2) {
        double l1 = luminance(color1);
        double l2 = luminance(color2);
        return (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
    }

    /** Whether text in textColor is readable on background. */
    public static boolean hasTextContrast(@ColorInt int background, @ColorInt int textColor) {
        return contrastRatio(background, textColor) >= TEXT_CONTRAST;
    }

    /**
     * Darkens color (findForeground: color is the text on other) or lightens other (else: other is
     * text on color) until the two reach minRatio; returns the colour changed.
     */
    @ColorInt
    public static int contrastColorOnLight(@ColorInt int color, @ColorInt int other, boolean findForeground, double minRatio) {
        return findForeground ? adjustLightness(color, other, false, minRatio) : adjustLightness(other, color, true, minRatio);
    }

    /**
     * Lightens color (findForeground: color is the text on other) or darkens other (else: other is
     * text on color) until the two reach minRatio; returns the colour changed.
     */
    @ColorInt
    public static int contrastColorOnDark(@ColorInt int color, @ColorInt int other, boolean findForeground, double minRatio) {
        return findForeground ? adjustLightness(color, other, true, minRatio) : adjustLightness(other, color, false, minRatio);
    }

    /** Moves the colour's lightness by amount percent: negative darker, positive lighter. */
    @ColorInt
    public static int shiftColor(@ColorInt int color, int amount) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        hsl[2] = Math.max(0f, Math.min(1f, hsl[2] + amount / 100f));
        return (color & 0xFF000000) | (ColorUtils.HSLToColor(hsl) & 0x00FFFFFF);
    }

    /**
     * The colour as it shows on the app's background: a translucent colour is blended over the
     * background colour, which is also used for no colour (0).
     */
    @ColorInt
    public static int applyColor(Context context, @ColorInt int color) {
        int background = ContextCompat.getColor(context, android.R.color.white);
        if (color == Color.TRANSPARENT) {
            return background;
        }
        return ColorUtils.compositeColors(color, background);
    }

    /**
     * The lightness of color closest to its own that reaches minRatio against fixed, searched
     * towards white (lighter) or black; the extreme when none does.
     */
    private static int adjustLightness(@ColorInt int color, @ColorInt int fixed, boolean lighter, double minRatio) {
        if (contrastRatio(color, fixed) >= minRatio) {
            return color;
        }
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        float low = lighter ? hsl[2] : 0f;
        float high = lighter ? 1f : hsl[2];
        for (int i = 0; i < 15; i++) {
            float mid = (low + high) / 2f;
            hsl[2] = mid;
            boolean enough = contrastRatio(ColorUtils.HSLToColor(hsl), fixed) >= minRatio;
            // Keep the half that still holds a readable lightness nearest to the colour's own.
            if (lighter == enough) {
                high = mid;
            } else {
                low = mid;
            }
        }
        hsl[2] = lighter ? high : low;
        return (color & 0xFF000000) | (ColorUtils.HSLToColor(hsl) & 0x00FFFFFF);
    }
}
