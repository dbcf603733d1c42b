/*
 * Formats seconds as zero-padded minutes and seconds: 125 gives "02:05", 3700 gives "61:40".
 */
package com.sydetra.music;

import android.annotation.SuppressLint;

public class DurationUtils {
    @SuppressLint({"DefaultLocale"})
    public static String formatDuration(long seconds) {
        return String.format("%02d", ((int) seconds) / 60) + ":" + String.format("%02d", seconds % 60);
    }
}
