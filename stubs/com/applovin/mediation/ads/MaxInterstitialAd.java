// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxInterstitialAd (com.applovin:applovin-sdk);
// loading and showing are MaxFullscreenAdImpl's.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAdImpl {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public void setListener(MaxAdListener listener) {
        setAdListener(listener);
    }
}
