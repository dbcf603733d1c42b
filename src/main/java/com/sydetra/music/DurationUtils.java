package com.sydetra.music;

import android.annotation.SuppressLint;

public class DurationUtils {
    @SuppressLint({"DefaultLocale"})
    public static String formatDuration(long j) {
        return String.format("%02d", Integer.valueOf(((int) j) / 60)) + ":" + String.format("%02d", Long.valueOf(j % 60));
    }
}
