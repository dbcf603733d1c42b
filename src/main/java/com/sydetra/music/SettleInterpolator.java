package com.sydetra.music;

import android.view.animation.Interpolator;

public class SettleInterpolator implements Interpolator {
    /**
     * With t stretched by 8, curve(1) is about 0.9995, so scale is about 1.0005 and the end maps
     * to 1.
     */
    public static final float scale = 1.0f / curve(1.0f);
    public static final float offset = 1.0f - (scale * curve(1.0f));
    // Input stretched to 8 units: a quick ramp, then an exponential settle towards the end value.
    public static float curve(float t) {
        t *= 8.0f;
        // Both branches give 1/e at t = 1 (input 0.125), so the curve has no jump where they meet.
        return  t < 1.0 ? t - (1.0f - (float)Math.exp(-t)) :
                0.36787945f /* (1/e) */ +  (1.0f - (float)Math.exp(1 - t)) * 0.63212055f /* (1 - 1/e) */;
    }
    @Override
    public float getInterpolation(float input) {
        float t = curve(input) * scale;
        // Input 0 yields 0, which is not shifted, so the start stays exactly at 0.
        return t > 0 ? t + offset : t;
    }
}
