// Stand-in for Google Mobile Ads' rewarded.RewardedAdLoadCallback (com.google.android.gms:play-services-ads
// 19): told whether RewardedAd.loadAd got an ad.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
