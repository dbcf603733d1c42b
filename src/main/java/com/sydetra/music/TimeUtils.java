package com.sydetra.music;

public class TimeUtils {
    /** Formats a position in milliseconds as mm:ss. */
    public static String formatTime(long millis) {
        return DurationUtils.formatDuration(millis / 1000);
    }
}
