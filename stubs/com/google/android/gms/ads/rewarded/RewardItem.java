// Stand-in for Google Mobile Ads' rewarded.RewardItem (com.google.android.gms:play-services-ads): the
// reward handed to RewardedAdCallback.onUserEarnedReward. The code reads none of it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
