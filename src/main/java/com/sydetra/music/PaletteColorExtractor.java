/*
 * Derives a background color and a contrasting foreground color from a Drawable on a worker
 * thread, then reports back through a Handler. extractAsync, or extractFromBitmap after wrapping a
 * Bitmap, stores the drawable, creates a Handler on the calling thread and starts a thread running
 * extractColors. extractColors first calls extractColor, which returns dominantColor and sets
 * dominantHsl; that field decides whether a hue filter applies to the second palette. The second
 * palette is built from the right-hand region and feeds pickTextColor, then ensureContrast, which
 * writes adjustedColor and textColor. The public result fields are complete only once
 * Callback.onColorReady runs.
 */
package com.sydetra.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import java.util.List;

/**
 * 从图片中提取背景色及与之配色的前景色。
 *
 * <h3>核心流程</h3>
 * <ol>
 *   <li>将 Drawable 缩放到约 22 500 px 后，在左半区域提取背景色 (dominantColor)</li>
 *   <li>在右 60% 区域二次取色，按背景色亮度选取候选色</li>
 *   <li>对候选色与背景色做 4.5:1 对比度校验，得到 adjustedColor 与 textColor</li>
 * </ol>
 *
 * <p>{@link #extractAsync} 会启动后台线程取色，并通过 Handler 回调。
 */
public class PaletteColorExtractor {

    /**
     * Per-thread three-element XYZ scratch array handed out by getXyzBuffer. Each thread lazily
     * gets its own array, so luminance allocates nothing after the first call on a thread, and
     * concurrent extraction threads never share a buffer.
     */
    public static final ThreadLocal<double[]> xyzCache = new ThreadLocal<>();

    /**
     * Set by extractAsync and extractFromBitmap and read by extractColors on the worker thread.
     * When it is null, extractColors returns at once and the result fields keep their previous
     * values.
     */
    public Drawable drawable;
    /**
     * Supplies Resources in extractFromBitmap and is handed to ColorContrastUtils.applyColor at
     * the end of ensureContrast.
     */
    public Context context;

    /** 图片左半区域的主色（背景色） */
    public int dominantColor;

    /** 与背景色满足对比度要求的前景色 */
    public int adjustedColor;

    /** 由 adjustedColor 调整明暗得到的颜色；对比度已足够时为候选色本身 */
    public int textColor;

    /** 背景色的 HSL 值，用于后续过滤选色时的参考基准 */
    public float[] dominantHsl = null;

    /**
     * Palette filter that keeps a color only when its lightness is above 0.08 and below 0.9. It is
     * added to the second pass of extractColors in every case.
     */
    public Palette.Filter filter = (color, hsl) -> !isExcluded(this, hsl);

    public PaletteColorExtractor(Context context) {
        this.context = context;
    }

    /**
     * onColorReady is posted to the Handler captured in extractAsync after extraction finishes, so
     * the result fields can be read inside it.
     */
    public interface Callback {
        void onColorReady(PaletteColorExtractor colorExtractor);
    }

    /**
     * Accepts a color only when its hue differs from dominantHsl by more than 10 degrees around
     * the circle. For example, hues 5 and 358 give a difference of 353, which is really 7 degrees,
     * so that color is rejected. Any exception, such as a null dominantHsl, also rejects the
     * color.
     */
    private boolean isHueDistant(int color, float[] hsl) {
        try {
            float diff = Math.abs(hsl[0] - dominantHsl[0]);
            return diff > 10 && diff < 350;
        } catch (Exception e) {
            return false;
        }
    }

    public static void colorToXyz(@ColorInt int color, @NonNull double[] outXyz) {
        ColorUtils.RGBToXYZ(
            Color.red(color),
            Color.green(color),
            Color.blue(color),
            outXyz
        );
    }

    private void notifyListener(Callback callback) {
        callback.onColorReady(this);
    }

    /**
     * Uses the Y component of XYZ, which runs from 0 to 100, scaled to 0..1. White gives 1.0 and
     * black gives 0.0, reusing the per-thread buffer.
     */
    @FloatRange(from = 0.0, to = 1.0)
    public static double luminance(@ColorInt int color) {
        final double[] xyz = getXyzBuffer();
        colorToXyz(color, xyz);
        return xyz[1] / 100.0;
    }

    public static boolean isExcluded(PaletteColorExtractor colorExtractor, float[] hsl) {
        return colorExtractor.isUnsuitableHsl(hsl);
    }

    /**
     * Extraction finishes before anything is posted, so the callback never sees half-written
     * fields. With a null callback the results are only stored.
     */
    private void processAndNotify(Callback callback, Handler handler) {
        extractColors();
        if (callback != null) {
            handler.post(() -> notifyListener(callback));
        }
    }

    /**
     * Threshold used by pickTextColor: luminance strictly above 0.5 counts as light, so a color at
     * exactly 0.5 is treated as dark.
     */
    public static boolean isLight(int color) {
        return luminance(color) > 0.5;
    }

    public static double[] getXyzBuffer() {
        double[] xyz = xyzCache.get();
        if (xyz == null) {
            xyz = new double[3];
            xyzCache.set(xyz);
        }
        return xyz;
    }

    /**
     * 从五个色板中依次尝试选色，成功则直接返回 RGB。
     *
     * <ol>
     *   <li>优先在两个鲜艳色板中选取像素较多的一个</li>
     *   <li>其次在两个柔和色板中按饱和度与像素数加权选取</li>
     *   <li>选中色的像素远少于优势色且优势色饱和度较高时，改用优势色</li>
     *   <li>兜底：可用的优势色 (dominant) 或默认色</li>
     * </ol>
     */
    public final int selectColor(
        Palette.Swatch toneVibrant,
        Palette.Swatch vibrant,
        Palette.Swatch toneMuted,
        Palette.Swatch muted,
        Palette.Swatch dominant,
        int fallbackColor) {

        // The vibrant pair is tried first. The muted pair is passed as (muted, toneMuted), so
        // muted is the side whose saturation gets weighted by the population ratio.
        Palette.Swatch chosen = pickValidSwatch(toneVibrant, vibrant);
        if (chosen == null) {
            chosen = pickSaturatedSwatch(muted, toneMuted);
        }
        if (chosen != null) {
            // If the chosen swatch is itself the dominant one, no ratio is needed. Otherwise a
            // chosen swatch with under 1% of the dominant's pixels loses to a dominant whose
            // saturation exceeds 0.19; for example, 20 px against 3000 px gives 0.0067.
            if (dominant == chosen) {
                return chosen.getRgb();
            }
            float popRatio = (float) chosen.getPopulation() / (float) dominant.getPopulation();
            if (Float.compare(popRatio, 0.01f) < 0 && dominant.getHsl()[1] > 0.19f) {
                return dominant.getRgb();
            }
            return chosen.getRgb();
        }
        // Neither pair produced a swatch: the dominant is used only if it passes the pixel-count
        // threshold, otherwise the caller's fallback (black or white) is returned.
        if (isUsableSwatch(dominant)) {
            return dominant.getRgb();
        }
        return fallbackColor;
    }

    /** 判断颜色是否应被排除：过暗或过亮的颜色被排除 */
    public final boolean isUnsuitableHsl(float[] hsl) {
        return isTooDark(hsl) || isTooLight(hsl);
    }

    /**
     * Draws its own scaled bitmap and builds its own palette over the left half, independent of
     * the builder in extractColors. It always rescales toward 22500 px, so a smaller image would
     * be enlarged. dominantHsl is left null whenever the returned color is not one to filter hues
     * against.
     */
    public int extractColor(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Keeps the aspect ratio while aiming for 22500 px; for example, a 300×300 image gives
        // sqrt(22500/90000) = 0.5 and a 150×150 bitmap.
        double scale = Math.sqrt(22500f / (width * height));
        int scaledWidth = (int) (width * scale);
        int scaledHeight = (int) (height * scale);

        Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, scaledWidth, scaledHeight);
        drawable.draw(canvas);

        Palette.Builder builder = Palette.from(bitmap)
            .setRegion(0, 0, bitmap.getWidth() / 2, bitmap.getHeight())
            .clearFilters()
            .resizeBitmapArea(22500);
        Palette palette = builder.generate();

        Palette.Swatch dominantSwatch = palette.getDominantSwatch();
        // No swatches at all: white is returned and dominantHsl is cleared, so extractColors adds
        // no hue filter.
        if (dominantSwatch == null) {
            dominantHsl = null;
            return Color.WHITE;
        }

        if (!isUnsuitableHsl(dominantSwatch.getHsl())) {
            dominantHsl = dominantSwatch.getHsl();
            return dominantSwatch.getRgb();
        }

        // 优势色不适合，寻找其他较好的候选
        List<Palette.Swatch> swatches = palette.getSwatches();
        Palette.Swatch alternative = null;
        float maxPopulation = -1f;
        // Finds the most populous suitable swatch other than the dominant; because the comparison
        // is strict, a tie keeps the earlier swatch.
        for (Palette.Swatch swatch : swatches) {
            if (swatch == dominantSwatch) {
                continue;
            }
            if (swatch.getPopulation() > maxPopulation && !isUnsuitableHsl(swatch.getHsl())) {
                maxPopulation = swatch.getPopulation();
                alternative = swatch;
            }
        }

        // No suitable alternative exists, so the unsuitable dominant color is returned, with no
        // HSL recorded for hue filtering.
        if (alternative == null) {
            dominantHsl = null;
            return dominantSwatch.getRgb();
        }
        // A dominant more than 2.5 times larger is kept despite being too dark or too light. For
        // example, 1000 px against 300 px gives 3.3 and keeps the dominant, while against 500 px
        // the ratio is 2.0 and the alternative wins.
        if ((float) dominantSwatch.getPopulation() / maxPopulation > 2.5f) {
            dominantHsl = null;
            return dominantSwatch.getRgb();
        }
        dominantHsl = alternative.getHsl();
        return alternative.getRgb();
    }

    /** 返回两个色板中像素面积较大的一个（且不得低于阈值），均不满足时返回 null */
    public final Palette.Swatch pickValidSwatch(Palette.Swatch swatchA, Palette.Swatch swatchB) {
        boolean aValid = isUsableSwatch(swatchA);
        boolean bValid = isUsableSwatch(swatchB);
        if (aValid && bValid) {
            // A ratio below 1 means B has more pixels; equal populations return A. Both
            // populations passed isUsableSwatch, so the divisor is positive.
            float ratio = (float) swatchA.getPopulation() / (float) swatchB.getPopulation();
            if (Float.compare(ratio, 1.0f) < 0) {
                return swatchB;
            }
            return swatchA;
        } else if (aValid) {
            return swatchA;
        } else if (bValid) {
            return swatchB;
        }
        return null;
    }

    /**
     * lightBackground holds when the background is brighter than the candidate and black passes
     * hasTextContrast on it, or when it is not brighter and white fails. This flag chooses the
     * on-light or on-dark routine and the shift amounts below.
     */
    public final void ensureContrast(int backgroundColor, int defaultTextColor) {
        double bgLuminance = ColorContrastUtils.luminance(backgroundColor);
        double fgLuminance = ColorContrastUtils.luminance(defaultTextColor);
        double contrast = ColorContrastUtils.contrastRatio(defaultTextColor, backgroundColor);
        boolean lightBackground = (bgLuminance > fgLuminance
            && ColorContrastUtils.hasTextContrast(backgroundColor, Color.BLACK))
            || (bgLuminance <= fgLuminance && !ColorContrastUtils.hasTextContrast(backgroundColor, Color.WHITE));
        // Below 4.5 the candidate is replaced: adjustedColor comes from the contrast routine, and
        // textColor is shifted from it by -20 on a light background or 10 on a dark one.
        if (contrast < 4.5) {
            if (lightBackground) {
                adjustedColor = ColorContrastUtils.contrastColorOnLight(defaultTextColor, backgroundColor, true, 4.5);
                textColor = ColorContrastUtils.shiftColor(adjustedColor, -20);
            } else {
                adjustedColor = ColorContrastUtils.contrastColorOnDark(defaultTextColor, backgroundColor, true, 4.5);
                textColor = ColorContrastUtils.shiftColor(adjustedColor, 10);
            }
        } else {
            // Enough contrast: the candidate becomes textColor and adjustedColor is a shift of it
            // (20 on light, -10 on dark). If that shift drops below 4.5, both are recomputed as in
            // the low-contrast branch.
            textColor = defaultTextColor;
            adjustedColor = ColorContrastUtils.shiftColor(defaultTextColor, lightBackground ? 20 : -10);
            if (ColorContrastUtils.contrastRatio(adjustedColor, backgroundColor) < 4.5) {
                adjustedColor = lightBackground
                    ? ColorContrastUtils.contrastColorOnLight(adjustedColor, backgroundColor, true, 4.5)
                    : ColorContrastUtils.contrastColorOnDark(adjustedColor, backgroundColor, true, 4.5);
                textColor = ColorContrastUtils.shiftColor(adjustedColor, lightBackground ? -20 : 10);
            }
        }
        // Runs on every path, on the extraction thread, after adjustedColor and textColor are set.
        ColorContrastUtils.applyColor(context, backgroundColor);
    }

    /** 深色阈值：亮度不高于 8% 视为过黑 */
    public final boolean isTooDark(float[] hsl) {
        return hsl[2] <= 0.08f;
    }

    public void extractAsync(Callback callback, Drawable drawable) {
        this.drawable = drawable;
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one; the callback is delivered on that thread.
        final Handler handler = new Handler();
        // Each call starts a new thread; overlapping calls on one instance share the drawable and
        // the result fields.
        new Thread(() -> processAndNotify(callback, handler)).start();
    }

    /**
     * 根据背景色亮度从调色板中选色：浅色背景选深色调，深色背景选浅色调。
     *
     * <ul>
     *   <li>浅色背景 → 选用深色调色板色 (dark-vibrant/vibrant/dark-muted)</li>
     *   <li>深色背景 → 选用浅色调色板色 (light-vibrant/vibrant/light-muted)</li>
     * </ul>
     *
     * @param backgroundColor 背景色
     * @param palette         已生成的调色板
     * @return 选中的颜色（{@code Color.BLACK} 或 {@code Color.WHITE} 仅作为兜底值）
     */
    public final int pickTextColor(int backgroundColor, Palette palette) {
        // Uses this class's XYZ-based luminance, whereas ensureContrast uses
        // ColorContrastUtils.luminance.
        final boolean lightBackground = isLight(backgroundColor);
        if (lightBackground) {
            // 浅色背景 → 选深色
            return selectColor(
                palette.getDarkVibrantSwatch(),
                palette.getVibrantSwatch(),
                palette.getDarkMutedSwatch(),
                palette.getMutedSwatch(),
                palette.getDominantSwatch(),
                Color.BLACK
            );
        } else {
            // 深色背景 → 选浅色
            return selectColor(
                palette.getLightVibrantSwatch(),
                palette.getVibrantSwatch(),
                palette.getLightMutedSwatch(),
                palette.getMutedSwatch(),
                palette.getDominantSwatch(),
                Color.WHITE
            );
        }
    }

    /** 浅色阈值：亮度 >= 90% 视为过白 */
    public final boolean isTooLight(float[] hsl) {
        return hsl[2] >= 0.9f;
    }

    /**
     * 核心提取流程：
     * <ol>
     *   <li>从 Drawable 生成低分辨率位图</li>
     *   <li>提取背景色 (dominantColor)</li>
     *   <li>在右 60% 区域二次取色，根据背景亮度选取候选色</li>
     *   <li>对比度校验：必要时调整候选色使其达到 4.5:1</li>
     * </ol>
     * 仅在图片面积超过 22500 px 时执行。
     */
    public final void extractColors() {
        // Images of 22500 px or fewer are skipped entirely, leaving the result fields unchanged (0
        // on a fresh instance), while processAndNotify still posts the callback.
        if (drawable == null) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        int area = width * height;
        if (area > 22500) {
            double scale = Math.sqrt(22500f / area);
            int scaledWidth = (int) (width * scale);
            int scaledHeight = (int) (height * scale);

            // ---- 第1步：左半区域提取背景色 ----
            Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, scaledWidth, scaledHeight);
            drawable.draw(canvas);
            Palette.Builder builder = Palette.from(bitmap)
                .setRegion(0, 0, bitmap.getWidth() / 2, bitmap.getHeight())
                .clearFilters()
                .resizeBitmapArea(22500);
            builder.generate();
            // Must run before the second pass, because it sets dominantHsl, which decides whether
            // the hue filter is added.
            dominantColor = extractColor(drawable);

            // ---- 第2步：右60%区域二次取色 ----
            builder.setRegion((int) (bitmap.getWidth() * 0.4f), 0,
                bitmap.getWidth(), bitmap.getHeight());
            // The region now starts at 40% of the width, overlapping the left half by 10%. The hue
            // filter is added only when extractColor recorded an HSL, and it drops colors close in
            // hue to the background.
            if (dominantHsl != null && dominantHsl.length > 0) {
                builder.addFilter((color, hsl) -> isHueDistant(color, hsl));
            }
            builder.addFilter(filter);
            Palette palette = builder.generate();
            int candidateColor = pickTextColor(dominantColor, palette);

            // ---- 第3步：校验候选色与背景色的对比度 ----
            ensureContrast(dominantColor, candidateColor);
        }
    }

    /**
     * 从两个色板中选取饱和度更高的一个（乘以两者像素数之比作为权重）。
     */
    public final Palette.Swatch pickSaturatedSwatch(Palette.Swatch swatchA, Palette.Swatch swatchB) {
        boolean aValid = isUsableSwatch(swatchA);
        boolean bValid = isUsableSwatch(swatchB);
        if (aValid && bValid) {
            // Example: A with saturation 0.4 and 100 px, B with 0.6 and 50 px gives 0.4 × 2 = 0.8
            // > 0.6, so A wins; a tie returns B.
            float satA = swatchA.getHsl()[1];
            float satB = swatchB.getHsl()[1];
            float ratio = (float) swatchA.getPopulation() / (float) swatchB.getPopulation();
            satA *= ratio;
            if (Float.compare(satA, satB) > 0) {
                return swatchA;
            }
            return swatchB;
        } else if (aValid) {
            return swatchA;
        } else if (bValid) {
            return swatchB;
        }
        return null;
    }

    /** 判断色板是否有足够的像素参与计算（像素数与 22500 之比大于 0.002） */
    public final boolean isUsableSwatch(Palette.Swatch swatch) {
        // The threshold works out to roughly 45 pixels (0.002 × 22500); a null swatch is never
        // usable.
        return swatch != null && swatch.getPopulation() / 22500f > 0.002;
    }

    /**
     * Wraps the bitmap with the context's Resources so it takes the same Drawable path; context
     * must be non-null here.
     */
    public void extractFromBitmap(Callback callback, Bitmap bitmap) {
        this.drawable = new BitmapDrawable(context.getResources(), bitmap);
        extractAsync(callback, this.drawable);
    }
}
