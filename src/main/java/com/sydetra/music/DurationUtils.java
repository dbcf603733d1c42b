package com.sydetra.music;

import android.annotation.SuppressLint;

public class DurationUtils {
    @SuppressLint({"DefaultLocale"})
    public static String formatDuration(long seconds) {
        return String.format("%02d", Integer.valueOf(((int) seconds) / 60)) + ":" + String.format("%02d", Long.valueOf(seconds % 60));
    }
}
