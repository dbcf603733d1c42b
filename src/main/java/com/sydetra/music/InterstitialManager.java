/*
 * Plugs Google Mobile Ads into the AdNetworkManager base. create builds an InterstitialAdRenderer
 * per unit, and load and show hand that renderer's own Events object a callback or listener before
 * starting; isReady asks the wrapped InterstitialAd. Native ads are AdViews loaded on demand and
 * held in natives by unit id until shown. Reward ads are loaded and shown in one step. One static
 * instance is kept, made from the first Context passed in.
 */
package com.sydetra.music;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The app's adapter to Google Mobile Ads, AdSdk's platform 0: interstitial, full-screen and splash
 * ads are InterstitialAds (through InterstitialAdRenderer), native ads AdViews, reward ads
 * RewardedAds.
 */
public class InterstitialManager extends AdNetworkManager<InterstitialAdRenderer> {
    /**
     * getInstance creates this on its first call only, so contexts passed to later calls are
     * ignored.
     */
    public static InterstitialManager instance;

    public InterstitialManager(Context context) {
        super(context);
    }

    public static InterstitialManager getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialManager(context);
        }
        return instance;
    }

    @Override
    protected InterstitialAdRenderer create(String adId, Activity activity) {
        // The same Events object is passed twice, as the InterstitialListener and as the
        // AdEventListener, so load failures, show events and errors all land in one place that
        // load and show reach through events(ad).
        Events events = new Events();
        return new InterstitialAdRenderer(context, new QueryInfo(), new AdUnit(adId), events, events);
    }

    @Override
    protected void load(InterstitialAdRenderer ad, LoadCallback callback) {
        // The callback must be stored before loading starts, because a failure arrives through
        // Events.onAdFailedToLoad, which calls loadCallback; success is reported by the lambda
        // given to ad.load instead.
        events(ad).loadCallback = callback;
        ad.load(() -> callback.onLoaded(true), new AdRequest.Builder().build());
    }

    @Override
    protected boolean isReady(InterstitialAdRenderer ad) {
        return ad.interstitialAd.isLoaded();
    }

    @Override
    protected void show(InterstitialAdRenderer ad, FlagListener listener) {
        // Stored first for the same reason: onAdOpened, onAdClosed and handleError all call
        // showListener, so it must be set before show begins.
        events(ad).showListener = listener;
        ad.show(currentActivity());
    }

    private static Events events(InterstitialAdRenderer ad) {
        // Gets the Events back from the renderer's callbacks; the cast holds because create passes
        // an Events for the listener.
        return (Events) ad.adCallbacks.listener;
    }

    /** Passes a rendered interstitial's failures and show events to the callback or listener in hand. */
    public static final class Events implements InterstitialListener, AdEventListener {
        /**
         * Each is set by the manager just before load or show, and each event below calls one of
         * them.
         */
        public LoadCallback loadCallback;
        public FlagListener showListener;

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode, String message) {
            AppLog.log("google ad failed to load: " + errorCode + " " + message);
            loadCallback.onLoaded(false);
        }

        @Override
        public void onAdOpened() {
            showListener.onShown(true);
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClosed() {
            showListener.onComplete(true);
        }

        @Override
        public void handleError(AdErrors error) {
            AppLog.log(error.getMessage());
            showListener.onShown(false);
            showListener.onComplete(false);
        }
    }

    public void showInterstitial(String adId, Activity activity, FlagListener listener) {
        showInterstitial(adId, listener);
    }

    public void showFullScreen(String adId, Activity activity, FlagListener listener) {
        showFullScreen(adId, listener);
    }

    public void loadNative(String adId, LoadCallback callback) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(adId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The loaded view is stored under its unit id before the callback runs, so a
                // showNative called from that callback finds it.
                natives.put(adId, new AdResult(adId, adView));
                callback.onLoaded(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.onLoaded(false);
            }

            @Override
            public void onAdClicked() {
                Analytics.onBannerClick();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the unit's native ad in the frame; with loadIfMissing, one is loaded first when none is
     * held. The listener's onComplete says whether one was shown.
     */
    public void showNative(String adId, View frame, Activity activity, FlagListener listener, boolean loadIfMissing) {
        // remove makes each held ad single-use: showing it takes it out, so the next showNative
        // for the unit needs a fresh load.
        AdResult result = natives.remove(adId);
        if (result != null) {
            result.showIn((ViewGroup) frame);
            listener.onComplete(true);
        } else if (loadIfMissing) {
            // Retries with loadIfMissing false, so a load that reports success but leaves nothing
            // held ends in onComplete(false) rather than loading again without end.
            loadNative(adId, loaded -> {
                if (loaded) {
                    showNative(adId, frame, activity, listener, false);
                } else {
                    listener.onComplete(false);
                }
            });
        } else {
            listener.onComplete(false);
        }
    }

    /**
     * Loads the unit's reward ad and shows it: onResult(true) when it is up, onRewarded when the user
     * earned the reward. vodId names what the reward is for; every reward ad is loaded when asked,
     * so the cache flag AdSdk passes changes nothing here.
     */
    public void showReward(String adId, int vodId, boolean cached, AdShowCallback callback) {
        AppLog.log("reward ad " + adId + " for " + vodId);
        // A new RewardedAd is built on each call and nothing is kept, so every call waits for a
        // network load before anything appears.
        RewardedAd ad = new RewardedAd(context, adId);
        ad.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                ad.show(currentActivity(), new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdOpened() {
                        // onResult(true) comes when the ad opens, before any reward; onRewarded
                        // may follow separately, and a user who closes it before earning gets only
                        // the first.
                        callback.onResult(true);
                    }

                    @Override
                    public void onUserEarnedReward(RewardItem reward) {
                        callback.onRewarded();
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        callback.onResult(false);
                    }
                });
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Load failures and show failures both end in onResult(false), so callers cannot
                // tell them apart.
                callback.onResult(false);
            }
        });
    }
}
