package com.sydetra.music;

import com.core.gamecore.AdSdk;

/**
 * The ad layer as screens see it: they register their ad-event listeners (a reward earned, ...)
 * with AdSdk here, and remove them when they go.
 */
public final class AdListeners {
    private AdListeners() {
    }

    public static void addListener(AdSdkListener listener) {
        if (AdSdk.instance != null) {
            AdSdk.instance.addListener(listener);
        }
    }

    public static void removeListener(AdSdkListener listener) {
        if (AdSdk.instance != null) {
            AdSdk.instance.removeListener(listener);
        }
    }
}
