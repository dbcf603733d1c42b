// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms:play-services-ads, legacy API):
// the callbacks the placeholder ads report. Each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
