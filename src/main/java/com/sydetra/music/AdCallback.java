package com.sydetra.music;

/**
 * Told by AdLoader2.loadAd when the ad for a request has loaded.
 */
public interface AdCallback {
    void onAdLoaded(AdRequestConfig config);
}
