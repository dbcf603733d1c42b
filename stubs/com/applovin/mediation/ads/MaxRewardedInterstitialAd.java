// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxRewardedInterstitialAd
// (com.applovin:applovin-sdk); loading and showing are MaxFullscreenAdImpl's.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedInterstitialAd extends MaxFullscreenAdImpl {
    public MaxRewardedInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public void setListener(MaxRewardedAdListener listener) {
        setAdListener(listener);
    }
}
