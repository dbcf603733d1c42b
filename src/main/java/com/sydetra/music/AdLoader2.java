package com.sydetra.music;

import java.util.Collections;

/**
 * Loader behind PreloadTask (ad loading) and ResultTask (purchase queries), both renamed ad-SDK and
 * Play Billing internals whose SDKs are stand-ins here: an ad load gives a plain placeholder at once,
 * and billing answers unpaid, so a purchase query finds no purchases.
 */
public class AdLoader2 {

    public void loadAd(AdRequestConfig config, AdCallback callback) {
        callback.onAdLoaded(config);
    }

    public static LoadResult queryResult(AdLoader2 loader, String key) {
        return new LoadResult(LoadState.EMPTY, Collections.<ItemData>emptyList());
    }
}
