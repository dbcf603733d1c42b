package com.sydetra.music;

/**
 * AdSdk's relay of the interstitial chain to its listeners.
 */
public interface InterstitialCallback {
    void onShown(String type, boolean result);

    void onLoadFailed(String type);

    void onLoaded(String type);
}
