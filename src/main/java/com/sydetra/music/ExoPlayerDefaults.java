package com.sydetra.music;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.g.a_2;

/**
 * Default method bodies for interface methods, callable from implementing classes.
 * 实现类可以调用这些默认方法。
 */
public final class ExoPlayerDefaults {

    /**
     * @return Default value. Returns {@code null}
     */
    @Nullable
    public static byte[] $default$b(a_2.a eventTime) {
        // Returns null. Callers must handle a missing result.
        return null;
    }

    /**
     * @return Default value. Returns {@code null}
     */
    @Nullable
    public static com.applovin.exoplayer2.v $default$a(a_2.a eventTime) {
        // Returns null. Callers must handle a missing result.
        return null;
    }

    /**
     * Default implementation that does nothing.
     */
    public static void $default$a(a_2.a eventTime, com.applovin.exoplayer2.ac.a target) {
    }
}
