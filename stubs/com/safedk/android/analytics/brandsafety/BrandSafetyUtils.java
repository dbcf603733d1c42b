// Stand-in for SafeDK's brand-safety hook that a build-time tool inserts before activity starts.
// The tool is not served; this only notes the intent in the log, the caller starts it.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
        Log.d("SafeDK", sdkPackage + " starts " + intent);
    }
}
