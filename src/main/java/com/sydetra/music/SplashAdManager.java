/*
 * Puts Unity Ads loading and showing behind the app's own callbacks. getInstance keeps one
 * process-wide manager holding the application context. load makes sure the SDK is started and
 * reports the outcome as a boolean. show turns the SDK's start, failure and completion events into
 * FlagListener calls.
 */
package com.sydetra.music;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * The app's adapter to Unity Ads, AdSdk's platform 2: one kind of full-screen ad per placement,
 * played over the activity it is shown from. Unity Ads is started with the ad config's game id
 * (unityId) before the first load.
 */
public class SplashAdManager {
    /**
     * Set by the first getInstance call and reused afterwards; the context passed on later calls
     * is ignored.
     */
    public static SplashAdManager instance;

    public final Context context;

    public SplashAdManager(Context context) {
        // The application context is kept so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static SplashAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new SplashAdManager(context);
        }
        return instance;
    }

    public boolean isReady(String adId) {
        return UnityAds.isReady(adId);
    }

    public void load(String adId, LoadCallback callback) {
        // Initialization is requested only when the SDK says it is not yet initialized, and the
        // load is issued right after it.
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(context, AdConfig.getInstance().getUnityId(), AdConfig.getInstance().isTestMode());
        }
        UnityAds.load(adId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                callback.onLoaded(true);
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                AppLog.log("unity ad failed to load: " + error + " " + message);
                callback.onLoaded(false);
            }
        });
    }

    public void show(String adId, Activity activity, FlagListener listener) {
        UnityAds.show(activity, adId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                // On failure both callbacks fire, shown false and then complete false, so a caller
                // waiting on either one is released.
                listener.onShown(false);
                listener.onComplete(false);
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                listener.onShown(true);
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // Completion is reported as true whatever the completion state is.
                listener.onComplete(true);
            }
        });
    }
}
