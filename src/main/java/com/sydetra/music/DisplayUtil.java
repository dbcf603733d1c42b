package com.sydetra.music;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Display helpers.
 */
public final class DisplayUtil {
    /** Height of the status bar in pixels, from the system dimension; 0 when there is none. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Shows drawable as the background of view; null clears it. */
    public static void showDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
