// Stand-in for the SafeDK instrumentation logger that a build-time tool inserts into the app.
// The tool is not served; this writes the message to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static int d(String message) {
        return Log.d("SafeDK", message);
    }
}
