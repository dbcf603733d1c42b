// Stand-in for Vungle's com.vungle.ads.InterstitialAdListener (com.vungle:vungle-ads 7), with the
// callbacks of its base listeners that the placeholder ad reports.
package com.vungle.ads;

public interface InterstitialAdListener {
    void onAdLoaded(BaseAd ad);

    void onAdFailedToLoad(BaseAd ad, VungleError error);

    void onAdStart(BaseAd ad);

    void onAdEnd(BaseAd ad);

    void onAdFailedToPlay(BaseAd ad, VungleError error);
}
