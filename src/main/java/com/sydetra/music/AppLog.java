/*
 * Writes debug lines under one tag. d and log behave the same, and a null message prints as
 * "null".
 */
package com.sydetra.music;

import android.util.Log;

/** The app's debug log. */
public final class AppLog {
    static final String TAG = "music";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
