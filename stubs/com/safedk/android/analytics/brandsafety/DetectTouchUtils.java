// Stand-in for SafeDK's touch hook that a build-time tool inserts into dispatchTouchEvent.
// The tool is not served; touches are not recorded, the caller dispatches them as usual.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
    }
}
