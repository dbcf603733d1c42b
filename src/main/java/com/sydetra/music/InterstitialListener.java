package com.sydetra.music;

/**
 * The events of a rendered interstitial (Unity Ads' SCAR interstitial listener wrapper, renamed).
 */
public interface InterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode, String message);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
