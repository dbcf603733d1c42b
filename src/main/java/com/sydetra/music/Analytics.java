package com.sydetra.music;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.core.gamecore.AdSdk;

/**
 * The app's facade for event logging and the ad layer (com.core.gamecore.AdSdk). Events are
 * written to the log. init starts AdSdk on the ad config (AdConfig); the ad calls run its waterfalls
 * for the ad kinds below, each only while the server config switches that kind on and the review
 * flag (0 for members) lets ads show.
 */
public final class Analytics {
    static final String TAG = "Analytics";

    /** The ad kinds (AdItem type) of the ad config. */
    public static final String AD_OPEN = "open";
    public static final String AD_INTER = "inter";
    public static final String AD_NATIVE = "native";
    public static final String AD_BANNER = "banner";
    public static final String AD_REWARD = "reward";
    /** What a reward ad is asked for (AdSdk's vodId): more downloads, from the player or a song's menu. */
    public static final int REWARD_FOR_PLAYER = 1;
    public static final int REWARD_FOR_MENU = 2;
    /** The longest the resume splash's loading view covers the screen, in ms. */
    static final long SPLASH_TIMEOUT = 5000;

    /** The resume splash's loading view while it is up. */
    static ViewGroup splashView;
    static final Runnable hideSplash = Analytics::hideSplash;

    static Context appContext;
    /** Whether the screen in front is the main screen (BasePlayerActivity keeps it up to date). */
    static boolean mainPage;
    /** The account the events are logged for (set by the splash screen). */
    static AccountManager user;

    private Analytics() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        logEvent("app_start");
        AdSdk.getInstance(appContext, adEvents);
    }

    public static void logEvent(String event) {
        logEvent(event, null);
    }

    public static void logEvent(String event, String value) {
        Log.i(TAG, value == null ? event : event + ": " + value);
    }

    public static void setUser(AccountManager account) {
        user = account;
        if (account != null) {
            logEvent("user", "vip=" + account.isVip());
        }
    }

    public static void setMainPage(boolean isMainPage) {
        mainPage = isMainPage;
    }

    /** A switch of the ad config; off while no ad config is loaded. */
    public static boolean isEnabled(String key) {
        return false;
    }

    /** Whether ads of a kind may show: AdSdk started, the kind's server switch on, no review block. */
    static boolean adsOn(int kindSwitch) {
        return AdSdk.instance != null && kindSwitch != 0
                && AccountManager.getInstance().getConfig().getEffectiveAdReview() != 0;
    }

    /** Whether a full-screen open ad is loaded and can be shown now. */
    public static boolean isAdReady() {
        return AdSdk.instance != null && AdSdk.instance.isAdReady(AD_OPEN, false);
    }

    /**
     * Shows the open ad over the current screen; noAdYet is true when none was ready when asked: the
     * loading view then covers the screen (until tapped, or SPLASH_TIMEOUT) while one loads.
     */
    public static void showSplash(ViewGroup container, boolean noAdYet) {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity == null || !adsOn(AccountManager.getInstance().getConfig().getAdOpen())) {
            return;
        }
        if (noAdYet) {
            hideSplash();
            ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            container.setOnClickListener(v -> hideSplash());
            splashView = container;
            AppContext.getInstance().handler.postDelayed(hideSplash, SPLASH_TIMEOUT);
        }
        logEvent("splash_ad", noAdYet ? "loading" : "ready");
        AdSdk.instance.showSplashAd(activity, AD_OPEN, (FrameLayout) container);
    }

    static void hideSplash() {
        AppContext.getInstance().handler.removeCallbacks(hideSplash);
        if (splashView != null && splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }

    /** Takes down the resume splash and rereads the ad config, so the next ads follow it. */
    public static void reset() {
        hideSplash();
        if (AdSdk.instance != null) {
            AdSdk.instance.reloadConfig();
        }
    }

    /** Starts loading the open and interstitial ads the config switches on. */
    public static void preload(Context context) {
        AppConfig config = AccountManager.getInstance().getConfig();
        if (adsOn(config.getAdOpen())) {
            AdSdk.instance.startInterstitialLoad(AD_OPEN);
        }
        if (adsOn(config.getAdInter())) {
            AdSdk.instance.loadWithCallback(AD_INTER, null);
        }
    }

    /**
     * The app was idle for the configured time: shows a loaded interstitial and loads the next one
     * (or, with none loaded, loads one for the next time).
     */
    public static void onIdle() {
        if (adsOn(AccountManager.getInstance().getConfig().getAdInter())) {
            logEvent("idle_ad");
            AdSdk.instance.preloadAd(AD_INTER, true);
        }
    }

    /** A banner or native ad was tapped: counted for the day (LoadingActivity logs yesterday's). */
    public static void onBannerClick() {
        addClicks("banner_ad_click", 1);
    }

    static void addClicks(String key, int count) {
        SpUtils.put(appContext, key, SpUtils.getLong(appContext, key, 0) + count);
        if (SpUtils.getLong(appContext, "pre_ad_click_time", 0) == 0) {
            SpUtils.put(appContext, "pre_ad_click_time", System.currentTimeMillis());
        }
    }

    /** The free downloads are used up: offers a reward ad for more. */
    public static void onQuotaExceeded() {
        logEvent("download_quota", "no ad ready");
    }

    /**
     * The user asked for a reward ad in exchange for downloads: AdSdk's reward waterfall shows one
     * and tells its listeners (AdListeners.addListener) onRewardShowResult and onRewarded.
     */
    public static void reportReward() {
        showReward(REWARD_FOR_PLAYER);
    }

    /** The user asked for a reward ad from a song's menu. */
    public static void onRewardAction() {
        showReward(REWARD_FOR_MENU);
    }

    static void showReward(int vodId) {
        logEvent("reward_ad", String.valueOf(vodId));
        if (AdSdk.instance != null) {
            AdSdk.instance.showRewardAd(AD_REWARD, vodId, false);
        }
    }

    /** Counts the full-screen ad left for another app (an ad click) among the day's clicks. */
    static final AdSdkListener adEvents = new AdSdkListener() {
        @Override
        public void onAdStatus(String type, int count) {
            if ("full".equals(type)) {
                addClicks("full_ad_click", count);
            }
        }
    };
}
