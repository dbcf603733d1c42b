package com.sydetra.music;

/**
 * Whether Java assertions are enabled for this code, so that internal checks run.
 */
public final class Debug {
    private static final boolean ASSERTIONS_ENABLED = Debug.class.desiredAssertionStatus();

    public static boolean assertionsEnabled() {
        return ASSERTIONS_ENABLED;
    }
}
