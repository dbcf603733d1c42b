package com.sydetra.music;

/**
 * Playback speed presets and their speed multipliers.
 */
public enum PlaybackSpeed {

    /**
     * Half the normal playback speed
     * 正常速度的一半
     */
    LOW(0.5f),

    /**
     * The normal playback speed
     * 正常播放速度
     */
    NORMAL(1.0f),

    /**
     * The highest playback speed
     * 最高回放速度
     */
    HIGH(1.5f);

    private final float multiplier;

    /**
     * The multiplier is relative to normal speed. At HIGH (1.5) a 60-second track plays in 40
     * seconds, and at LOW (0.5) it takes 120.
     */
    PlaybackSpeed(float multiplier) {
        this.multiplier = multiplier;
    }

    /**
     * Returns the multiple of normal speed
     * 返回正常速度的倍数
     *
     * @return The speed multiplier
     */
    public float getMultiplier() {
        return multiplier;
    }
}
