package com.sydetra.music;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;

import java.util.Map;

/**
 * The app's adapter to AppLovin MAX, AdSdk's platform 4: interstitial, full-screen and splash ads are
 * MaxInterstitialAds (made with the activity they show over), native ads MaxAdViews, reward ads
 * MaxRewardedAds or, for items whose show mode is 1, MaxRewardedInterstitialAds.
 */
public class NativeAdManager extends AdNetworkManager<MaxInterstitialAd> {
    public static NativeAdManager instance;

    public NativeAdManager(Context context) {
        super(context);
    }

    public static NativeAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new NativeAdManager(context);
        }
        return instance;
    }

    @Override
    protected MaxInterstitialAd create(String adId, Activity activity) {
        return new MaxInterstitialAd(adId, activity);
    }

    @Override
    protected void load(MaxInterstitialAd ad, LoadCallback callback) {
        ad.setListener(new Events(callback, null));
        ad.loadAd();
    }

    @Override
    protected boolean isReady(MaxInterstitialAd ad) {
        return ad.isReady();
    }

    @Override
    protected void show(MaxInterstitialAd ad, FlagListener listener) {
        ad.setListener(new Events(null, listener));
        ad.showAd();
    }

    @Override
    protected void load(Map<String, MaxInterstitialAd> slot, String adId, Activity activity, LoadCallback callback) {
        // A MAX full-screen ad needs the activity it will show over.
        if (activity == null) {
            callback.onLoaded(false);
            return;
        }
        super.load(slot, adId, activity, callback);
    }

    public void loadInterstitial(String adId, Activity activity, LoadCallback callback) {
        load(interstitials, adId, activity, callback);
    }

    public void loadFullScreen(String adId, Activity activity, LoadCallback callback) {
        load(fullScreens, adId, activity, callback);
    }

    public void loadNative(String adId, LoadCallback callback) {
        MaxAdView adView = new MaxAdView(adId, context);
        adView.setListener(new Events(loaded -> {
            if (loaded) {
                natives.put(adId, new AdResult(adId, adView));
            }
            callback.onLoaded(loaded);
        }, null));
        adView.loadAd();
    }

    /**
     * The unit's native ad is shown where the app put it (the container that took it through
     * AdSdk.getCache): it counts as shown now and is no longer held.
     */
    public void showNative(String adId, FlagListener listener) {
        listener.onComplete(natives.remove(adId) != null);
    }

    /**
     * Loads the unit's reward ad (a rewarded interstitial when asked) and shows it: onResult(true)
     * when it is up, onRewarded when the user earned the reward. Every reward ad is loaded when
     * asked, so the cache flag AdSdk passes changes nothing here.
     */
    public void showReward(String adId, int vodId, boolean rewardedInterstitial, boolean cached, AdShowCallback callback) {
        AppLog.log("reward ad " + adId + " for " + vodId);
        Activity activity = currentActivity();
        if (activity == null) {
            callback.onResult(false);
            return;
        }
        if (rewardedInterstitial) {
            MaxRewardedInterstitialAd ad = new MaxRewardedInterstitialAd(adId, activity);
            ad.setListener(new RewardEvents(ad::showAd, callback));
            ad.loadAd();
        } else {
            MaxRewardedAd ad = MaxRewardedAd.getInstance(adId, activity);
            ad.setListener(new RewardEvents(ad::showAd, callback));
            ad.loadAd();
        }
    }

    /** Passes MAX's events to the load callback or the show listener in hand. */
    public static class Events implements MaxAdViewAdListener {
        public final LoadCallback loadCallback;
        public final FlagListener showListener;

        public Events(LoadCallback loadCallback, FlagListener showListener) {
            this.loadCallback = loadCallback;
            this.showListener = showListener;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            loadCallback.onLoaded(true);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            AppLog.log("applovin ad failed to load: " + error.getMessage());
            loadCallback.onLoaded(false);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            showListener.onShown(true);
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            showListener.onComplete(true);
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            Analytics.onBannerClick();
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            showListener.onShown(false);
            showListener.onComplete(false);
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
        }
    }

    /** Shows the reward ad once loaded and passes its outcome to the callback. */
    public static class RewardEvents implements MaxRewardedAdListener {
        public final Runnable show;
        public final AdShowCallback callback;

        public RewardEvents(Runnable show, AdShowCallback callback) {
            this.show = show;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            show.run();
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            callback.onResult(false);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            callback.onResult(true);
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            callback.onRewarded();
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            callback.onResult(false);
        }

        @Override
        public void onAdHidden(MaxAd ad) {
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }
    }
}
