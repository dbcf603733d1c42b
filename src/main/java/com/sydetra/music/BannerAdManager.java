/*
 * Adapts Audience Network interstitials to the AdNetworkManager base. create builds an ad for an
 * id, and load attaches an Events listener carrying the load callback and starts loading. isReady
 * reports whether loading has finished. show swaps in an Events listener carrying the show
 * listener. Since each phase sets a fresh listener, only the current phase's callback receives the
 * ad's events.
 */
package com.sydetra.music;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The app's adapter to Facebook Audience Network, AdSdk's platform 3: interstitial, full-screen and
 * splash ads are Audience Network InterstitialAds, made with the activity they will show over.
 */
public class BannerAdManager extends AdNetworkManager<InterstitialAd> {
    public static BannerAdManager instance;

    public BannerAdManager(Context context) {
        super(context);
    }

    /**
     * Makes one shared instance on first use; the context passed on later calls is not used.
     */
    public static BannerAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new BannerAdManager(context);
        }
        return instance;
    }

    @Override
    protected InterstitialAd create(String adId, Activity activity) {
        // Falls back to the manager's stored context when no activity is given.
        return new InterstitialAd(activity != null ? activity : context, adId);
    }

    @Override
    protected void load(InterstitialAd ad, LoadCallback callback) {
        ad.setAdListener(new Events(callback, null));
        ad.loadAd();
    }

    @Override
    protected boolean isReady(InterstitialAd ad) {
        return ad.isAdLoaded();
    }

    @Override
    protected void show(InterstitialAd ad, FlagListener listener) {
        ad.setAdListener(new Events(null, listener));
        // A false result means nothing was displayed. The listener then gets onShown and
        // onComplete, both with false, in the same order a displayed ad produces them with true.
        if (!ad.show()) {
            listener.onShown(false);
            listener.onComplete(false);
        }
    }

    /** Passes Audience Network's events to the load callback or the show listener in hand. */
    public static final class Events implements InterstitialAdListener {
        public final LoadCallback loadCallback;
        public final FlagListener showListener;

        public Events(LoadCallback loadCallback, FlagListener showListener) {
            this.loadCallback = loadCallback;
            this.showListener = showListener;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            AppLog.log("audience network ad failed to load: " + adError.getErrorMessage());
            // Load failures are logged with the network's message and reported as onLoaded(false).
            loadCallback.onLoaded(false);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            loadCallback.onLoaded(true);
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Display maps to onShown(true) and dismissal to onComplete(true); clicks and
            // impressions are not passed on.
            showListener.onShown(true);
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            showListener.onComplete(true);
        }
    }
}
