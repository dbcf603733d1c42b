// Stand-in for Google Mobile Ads' rewarded.RewardedAd (com.google.android.gms:play-services-ads 19).
// The network cannot be reached: the ad is the interstitial stand-in's placeholder for the same unit,
// loaded and shown the same way (AdActivity); closing it after it was shown earns the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class RewardedAd {
    private final InterstitialAd placeholder;

    public RewardedAd(Context context, String adUnitId) {
        placeholder = new InterstitialAd(context);
        placeholder.setAdUnitId(adUnitId);
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        placeholder.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onRewardedAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.onRewardedAdFailedToLoad(errorCode);
            }
        });
        placeholder.loadAd(request);
    }

    public boolean isLoaded() {
        return placeholder.isLoaded();
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!placeholder.isLoaded()) {
            callback.onRewardedAdFailedToShow(0);
            return;
        }
        placeholder.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                callback.onRewardedAdOpened();
            }

            @Override
            public void onAdClosed() {
                callback.onUserEarnedReward(new RewardItem() {
                });
                callback.onRewardedAdClosed();
            }
        });
        placeholder.show();
    }
}
