// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAdListener
// (com.facebook.android:audience-network-sdk 5), with the callbacks of its base AdListener.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
