/*
 * Builder that stores an activity and a colour resource id, then sets the window's status bar
 * colour when apply runs.
 */
package com.sydetra.music;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/** Colours an activity's status bar: with(activity).setColor(colorRes).apply(). */
public final class StatusBarBuilder {
    final Activity activity;
    /**
     * A resource id, not a colour; apply resolves it. setColor must come before apply, because the
     * field starts at 0 and getColor cannot resolve 0.
     */
    int colorRes;

    StatusBarBuilder(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarBuilder with(Activity activity) {
        return new StatusBarBuilder(activity);
    }

    public StatusBarBuilder setColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public void apply() {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
