package com.sydetra.music;

/**
 * Whether coroutine debug mode is on. The system property kotlinx.coroutines.debug turns it "on"
 * (or empty) or "off"; when it is unset or "auto", debug mode follows whether assertions are
 * enabled.
 */
public final class DebugMode {
    private static final boolean ENABLED = read(System.getProperty("kotlinx.coroutines.debug"));

    public static boolean isEnabled() {
        return ENABLED;
    }

    private static boolean read(String value) {
        if (value == null || value.equals("auto")) {
            return Debug.assertionsEnabled();
        }
        return value.isEmpty() || value.equals("on");
    }
}
