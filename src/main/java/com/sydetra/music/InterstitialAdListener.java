/*
 * Wraps one InterstitialAd and offers a ready-made AdListener that forwards each ad event to an
 * InterstitialListener. Events reach the listener only once the object from getAdListener is set
 * on an ad. A response handler may be set at any time, and only the load event reaches it, after
 * the listener has been told.
 */
package com.sydetra.music;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Passes a Google InterstitialAd's events to an InterstitialListener, and its load to the response
 * handler in hand (Unity Ads' SCAR interstitial ad listener, renamed).
 */
public class InterstitialAdListener {
    public final InterstitialAd interstitialAd;
    public final InterstitialListener listener;
    /**
     * Optional and mutable: while it is null, a load is reported to listener alone.
     */
    public AdResponseHandler responseHandler;

    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            listener.onAdLoaded();
            if (responseHandler != null) {
                responseHandler.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The Google callback carries only an int code, so a fixed message fills the
            // listener's second argument.
            listener.onAdFailedToLoad(errorCode, "Interstitial ad failed to load");
        }

        @Override
        public void onAdOpened() {
            listener.onAdOpened();
        }

        @Override
        public void onAdClicked() {
            listener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            listener.onAdClosed();
        }
    };

    public InterstitialAdListener(InterstitialAd interstitialAd, InterstitialListener listener) {
        this.interstitialAd = interstitialAd;
        this.listener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setResponseHandler(AdResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }
}
