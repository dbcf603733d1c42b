package com.sydetra.music;

/**
 * String helpers.
 */
public final class StringUtil {
    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
