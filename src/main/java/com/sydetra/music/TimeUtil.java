/*
 * Elapsed-time helper: currentTime reads a clock, and elapsedSince converts the difference to
 * milliseconds.
 */
package com.sydetra.music;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

public final class TimeUtil {
  public static final double NANOS_TO_MILLIS = Build.VERSION.SDK_INT < 17 ? 1.0 : 1.0 / Math.pow(10.0, 6.0);

  @TargetApi(17)
  public static long currentTime() {
    return Build.VERSION.SDK_INT >= 17 ? SystemClock.elapsedRealtimeNanos() : SystemClock.uptimeMillis();
  }

  public static double elapsedSince(long startTime) {
    // On API 17 and later, a start of 2,000,000,000 ns and a current reading of 2,500,000,000 ns
    // give 500,000,000 times 1e-6, which is 500.0 ms.
    return (double)(currentTime() - startTime) * NANOS_TO_MILLIS;
  }
}
