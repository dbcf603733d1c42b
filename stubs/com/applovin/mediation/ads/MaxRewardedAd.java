// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxRewardedAd (com.applovin:applovin-sdk);
// loading and showing are MaxFullscreenAdImpl's. Here getInstance makes a new ad for the activity given.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxFullscreenAdImpl {
    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId, activity);
    }

    public void setListener(MaxRewardedAdListener listener) {
        setAdListener(listener);
    }
}
