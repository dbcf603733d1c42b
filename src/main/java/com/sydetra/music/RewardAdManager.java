/*
 * Plugs Vungle interstitial ads into the AdNetworkManager flow. create builds an ad, load and show
 * each attach a fresh Events listener before calling Vungle, and Events routes Vungle's callbacks
 * to whichever load callback or show listener was given at that step. isReady asks Vungle whether
 * the loaded ad can play.
 */
package com.sydetra.music;

import android.app.Activity;
import android.content.Context;

import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;

/**
 * The app's adapter to Vungle, AdSdk's platform 1: interstitial, full-screen and splash ads are
 * Vungle InterstitialAds, made with the activity they will play over.
 */
public class RewardAdManager extends AdNetworkManager<InterstitialAd> {
    /**
     * Filled on the first getInstance call with that call's context; later calls return it and
     * ignore their own context.
     */
    public static RewardAdManager instance;

    public RewardAdManager(Context context) {
        super(context);
    }

    public static RewardAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new RewardAdManager(context);
        }
        return instance;
    }

    @Override
    protected InterstitialAd create(String adId, Activity activity) {
        // Without an activity the ad is built on the manager's stored context instead.
        return new InterstitialAd(activity != null ? activity : context, adId, new AdConfig());
    }

    @Override
    protected void load(InterstitialAd ad, LoadCallback callback) {
        // Setting a new Events replaces any earlier listener on this ad, so load events reach this
        // callback until show swaps in its own listener.
        ad.setAdListener(new Events(callback, null));
        ad.load(null);
    }

    @Override
    protected boolean isReady(InterstitialAd ad) {
        return ad.canPlayAd();
    }

    @Override
    protected void show(InterstitialAd ad, FlagListener listener) {
        // This Events has no load callback, so from here on only show events are routed.
        ad.setAdListener(new Events(null, listener));
        ad.play();
    }

    /** Passes Vungle's events to the load callback or the show listener in hand. */
    public static final class Events implements InterstitialAdListener {
        /**
         * Exactly one of the two is set, depending on whether Events was made by load or by show.
         */
        public final LoadCallback loadCallback;
        public final FlagListener showListener;

        public Events(LoadCallback loadCallback, FlagListener showListener) {
            this.loadCallback = loadCallback;
            this.showListener = showListener;
        }

        @Override
        public void onAdLoaded(BaseAd ad) {
            loadCallback.onLoaded(true);
        }

        @Override
        public void onAdFailedToLoad(BaseAd ad, VungleError error) {
            AppLog.log("vungle ad failed to load: " + error.getMessage());
            loadCallback.onLoaded(false);
        }

        @Override
        public void onAdStart(BaseAd ad) {
            showListener.onShown(true);
        }

        @Override
        public void onAdEnd(BaseAd ad) {
            showListener.onComplete(true);
        }

        @Override
        public void onAdFailedToPlay(BaseAd ad, VungleError error) {
            // A failed play reports both shown and complete as false, so the listener sees the
            // show end either way.
            showListener.onShown(false);
            showListener.onComplete(false);
        }
    }
}
