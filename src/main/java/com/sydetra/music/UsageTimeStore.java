package com.sydetra.music;

import android.content.Context;

/**
 * Keeps when the app was first opened on this device; the splash screen measures the days since
 * then for its retention events.
 */
public final class UsageTimeStore {
    static final String KEY = "OPEN_TIME";

    private UsageTimeStore() {
    }

    /** The time of the first open, in ms; the first call stores the current time. */
    public static long getLastOpenTime(Context context) {
        long time = SpUtils.getLong(context, KEY, 0);
        if (time == 0) {
            time = System.currentTimeMillis();
            SpUtils.put(context, KEY, time);
        }
        return time;
    }
}
