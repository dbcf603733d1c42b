/*
 * Loads, caches and shows ads for named ad types, trying each type's configured AdItem list in
 * order and falling back to the next item when one is skipped or fails. Items are dispatched by
 * platform value to one of five manager singletons. Load and show chains are recursive and driven
 * by callbacks. Each chain keeps its cursor and current item in shared fields, so a later call can
 * resume the same item or start over once the cursor is cleared. Results go to every registered
 * AdSdkListener through a small set of callback adapters. An activity lifecycle hook tracks the
 * foreground activity and counts repeated AdActivity starts for an "full" status report.
 */
package com.core.gamecore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.sydetra.music.AdConfig;
import com.sydetra.music.AdConfigEntry;
import com.sydetra.music.AdItem;
import com.sydetra.music.AdResult;
import com.sydetra.music.AdShowCallback;
import com.sydetra.music.BannerAdManager;
import com.sydetra.music.AdSdkListener;
import com.sydetra.music.FlagListener;
import com.sydetra.music.InterstitialCallback;
import com.sydetra.music.InterstitialManager;
import com.sydetra.music.LoadCallback;
import com.sydetra.music.MusicCallback;
import com.sydetra.music.NativeAdManager;
import com.sydetra.music.NativeCallback;
import com.sydetra.music.RewardAdManager;
import com.sydetra.music.RewardCallback;
import com.sydetra.music.SplashAdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告管理 SDK 总控类：根据广告配置中的平台顺序链式加载、缓存与展示广告。
 * 广告项的平台类型 0~4 依次对应 InterstitialManager、RewardAdManager、SplashAdManager、BannerAdManager、NativeAdManager。
 */
public class AdSdk implements LifecycleObserver {

    /**
     * Maps each ad type to its ordered AdItem list; list order is the fallback priority every
     * chain and readiness check walks. Types missing from the map make every public entry point
     * return early (false or null for the queries).
     */
    public Map<String, List<AdItem>> adConfigMap = new HashMap<>();
    /**
     * Every broadcast iterates this list in insertion order, so each registered listener hears
     * each event once per call.
     */
    public List<AdSdkListener> listeners = new ArrayList<>();
    /**
     * Set by showSplashAd on every call and read by loadSplashChain, so a resumed splash chain
     * draws into the container from the latest call.
     */
    public FrameLayout adContainer;
    /**
     * Only gates platform 0 items inside the load and show chains, which skip them while this is
     * true; readiness checks and the preload and show-ready paths ignore it.
     */
    public boolean networkDisabled;
    public Context appContext;
    public Iterator<AdItem> fullScreenIterator;
    /**
     * Each chain keeps its own cursor in one of these fields: fullScreenIterator for
     * startInterstitialLoad, loadIterator for loadWithCallback, nativeIterator for loadAll,
     * rewardIterator for showRewardAd, and splashIterator for showSplashAd. While a cursor is
     * non-null, the next call resumes from that chain's current item instead of starting over. The
     * chain sets it back to null on exhaustion and, in most chains, on success.
     */
    public Iterator<AdItem> loadIterator;
    public Iterator<AdItem> nativeIterator;
    public Iterator<AdItem> rewardIterator;
    public Iterator<AdItem> splashIterator;
    /**
     * Activity for splash chains, set by showSplashAd before loadSplashChain runs; loadSplashChain
     * reads it without a null check, so it must be reached through showSplashAd first.
     */
    public Activity hostActivity;
    /**
     * Latest activity created or started, as recorded by the lifecycle hook; it is passed to the
     * managers that need an activity and is not cleared when that activity is destroyed.
     */
    public Activity currentActivity;
    /**
     * Number of extra AdActivity starts seen while adActivity was already set; reported and reset
     * when an AdActivity is destroyed.
     */
    public int pendingFullCount;
    /**
     * These hold the item each chain is on: currentNativeItem for loadAll, currentInterstitialItem
     * for loadWithCallback, currentFullScreenItem for startInterstitialLoad, currentRewardItem for
     * showRewardAd, and currentSplashItem for showSplashAd. A resumed call requests this same item
     * again without advancing.
     */
    public AdItem currentNativeItem;
    public AdItem currentInterstitialItem;
    public AdItem currentFullScreenItem;
    public AdItem currentRewardItem;
    public AdItem currentSplashItem;
    /**
     * First AdActivity started since the last AdActivity destroy; null while none is tracked.
     */
    public Activity adActivity;

    /**
     * Assigned once in the constructor from each manager's getInstance and indexed by item
     * platform in every switch below.
     */
    public InterstitialManager interstitialManager;
    public RewardAdManager rewardAdManager;
    public SplashAdManager splashAdManager;
    public BannerAdManager bannerAdManager;
    public NativeAdManager nativeAdManager;

    /**
     * Copies the current AdConfig entries into adConfigMap, installs the activity hook, obtains
     * the five managers and registers the first listener. Construction goes through getInstance so
     * one object owns the cursors and the hook.
     */
    public AdSdk(Context context, AdSdkListener listener) {
        this.appContext = context.getApplicationContext();
        List<AdConfigEntry> configEntryList = AdConfig.getInstance().getEntries();
        for (AdConfigEntry adConfigEntry : configEntryList) {
            adConfigMap.put(adConfigEntry.getType(), adConfigEntry.getItems());
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Both creation and start update currentActivity, so returning to an existing
                // activity also makes it current.
                currentActivity = activity;
                // Counting is by type, not by identity: starting one AdActivity, restarting it
                // twice and then destroying it sets adActivity, counts 1 and 2, and then reports
                // notifyAdStatus("full", 2).
                if (activity instanceof AdActivity) {
                    if (adActivity == null) {
                        adActivity = activity;
                        pendingFullCount = 0;
                    } else {
                        pendingFullCount++;
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // The report is skipped when no repeated start was counted, so a single start and
                // destroy report nothing.
                if (activity instanceof AdActivity) {
                    adActivity = null;
                    if (pendingFullCount > 0) {
                        notifyAdStatus("full", pendingFullCount);
                        pendingFullCount = 0;
                    }
                }
            }

        });
        // The managers receive the context as passed in, not appContext.
        interstitialManager = InterstitialManager.getInstance(context);
        rewardAdManager = RewardAdManager.getInstance(context);
        splashAdManager = SplashAdManager.getInstance(context);
        bannerAdManager = BannerAdManager.getInstance(context);
        nativeAdManager = NativeAdManager.getInstance(context);
        // The constructor's listener is added as given, without the null and duplicate checks that
        // addListener applies.
        this.listeners.add(listener);

    }

    public static AdSdk instance;

    /**
     * Only the first call builds the object; later calls return it and drop both arguments, so
     * further listeners must be added through addListener.
     */
    public static AdSdk getInstance(Context context, AdSdkListener listener) {
        if (instance == null) {
            instance = new AdSdk(context, listener);
        }
        return instance;
    }


    /**
     * Clearing first means types absent from the new config disappear and their entry points start
     * returning early. The cursor fields and current items are left as they are.
     */
    public void reloadConfig() {
        adConfigMap.clear();
        List<AdConfigEntry> configEntryList = AdConfig.getInstance().getEntries();
        // A null or empty entry list leaves the map empty, which disables every type until the
        // next reload.
        if (configEntryList != null && configEntryList.size() != 0) {
            for (AdConfigEntry adConfigEntry : configEntryList) {
                adConfigMap.put(adConfigEntry.getType(), adConfigEntry.getItems());
            }
        }
    }

    /**
     * Adapter passed to the reward chain: onFailed and onShown both become onRewardShowResult with
     * false or true, and onRewarded is forwarded unchanged.
     */
    public RewardCallback rewardCallback = new RewardCallback() {
        @Override
        public void onFailed(String type) {
            for (AdSdkListener downloadListener : listeners) {
                downloadListener.onRewardShowResult(type, false);
            }
        }

        @Override
        public void onShown(String type) {
            for (AdSdkListener downloadListener : listeners) {
                downloadListener.onRewardShowResult(type, true);
            }
        }

        @Override
        public void onRewarded(String type) {
            for (AdSdkListener downloadListener : listeners) {
                downloadListener.onRewarded(type);
            }
        }
    };

    /**
     * Adapter for the interstitial chains: show results and successful loads are broadcast, and
     * failed loads are dropped.
     */
    public InterstitialCallback interstitialCallback = new InterstitialCallback() {
        @Override
        public void onShown(String type, boolean result) {
            for (AdSdkListener d : listeners) {
                d.onInterstitialShown(type, result);
            }
        }

        // Left empty, so exhaustion of loadStepWithCallback reaches only the LoadCallback passed
        // in, if one was given, and no listener.
        @Override
        public void onLoadFailed(String type) {

        }

        @Override
        public void onLoaded(String type) {
            for (AdSdkListener d : listeners) {
                d.onInterstitialLoaded(type);
            }
        }
    };
    /**
     * Adapter for loadFullScreenChain; success reaches listeners as onFullScreenLoaded.
     */
    public MusicCallback fullScreenCallback = new MusicCallback() {

        @Override
        public void onLoadFailed(String type) {

        }

        @Override
        public void onLoaded(String type) {
            for (AdSdkListener d : listeners) {
                d.onFullScreenLoaded(type);
            }
        }
    };
    /**
     * Used by preloadAndNotify when a full-screen show completes; it forwards to
     * onFullScreenShown, not to a native event.
     */
    public NativeCallback nativeCallback = new NativeCallback() {
        @Override
        public void onShown(String type, boolean result) {
            for (AdSdkListener d : listeners) {
                d.onFullScreenShown(type, result);
            }
        }
    };


    /**
     * Returns true as soon as any item with an ad id reports a full-screen ad ready (isReady for
     * platform 2), matching what startInterstitialLoad loads and preloadAndNotify shows. Unknown
     * types and lists with no ready item give false.
     */
    public boolean isAdReady(String type, boolean needCacheHit) {
        if (!adConfigMap.containsKey(type)) {
            return false;
        }
        List<AdItem> configList = adConfigMap.get(type);
        boolean found = false;
        for (AdItem item : configList) {
            // Items without an ad id are never asked, in this and the other readiness scans.
            if (TextUtils.isEmpty(item.getAdId())) {
                continue;
            }
            switch (item.getPlatform()) {
                case 0:
                    if (interstitialManager.isFullScreenReady(item.getAdId())) {
                        found = true;
                    }
                    break;
                case 1:
                    if (rewardAdManager.isFullScreenReady(item.getAdId())) {
                        found = true;
                    }
                    break;
                case 2:

                    if (splashAdManager.isReady(item.getAdId())) {
                        found = true;
                    }
                    break;
                case 3:
                    // With needCacheHit true, platform 3 never counts. For example, a list holding
                    // only a ready platform 3 item gives false for true and true for false.
                    if (!needCacheHit && bannerAdManager.isFullScreenReady(item.getAdId())) {
                        found = true;
                    }
                    break;
                case 4:
                    if (nativeAdManager.isFullScreenReady(item.getAdId())) {
                        found = true;
                    }
                    break;
            }
            if (found) {
                break;
            }
        }
        return found;
    }

    /**
     * Checks only platforms 0 and 4 for native readiness, the same test showBannerChain applies
     * before showing; items on other platforms are passed over.
     */
    public boolean hasCachedAd(String type) {
        if (!adConfigMap.containsKey(type)) {
            return false;
        }
        List<AdItem> configList = adConfigMap.get(type);
        boolean found = false;
        for (AdItem item : configList) {
            if (TextUtils.isEmpty(item.getAdId())) {
                continue;
            }
            switch (item.getPlatform()) {
                case 0:
                    if (interstitialManager.isNativeReady(item.getAdId())) {
                        found = true;
                    }
                    break;
                case 4:
                    if (nativeAdManager.isNativeReady(item.getAdId())) {
                        found = true;
                    }
                    break;
            }
            if (found) {
                break;
            }
        }
        return found;
    }

    /**
     * True when a platform 0 or 4 item holds a native result, which is what getCache would return;
     * other platforms are ignored.
     */
    public boolean hasFullAd(String type) {
        if (!adConfigMap.containsKey(type)) {
            return false;
        }
        List<AdItem> configList = adConfigMap.get(type);
        boolean found = false;
        for (AdItem item : configList) {
            if (TextUtils.isEmpty(item.getAdId())) {
                continue;
            }
            switch (item.getPlatform()) {
                case 0:
                    if (interstitialManager.hasNativeResult(item.getAdId())) {
                        found = true;
                    }
                    break;
                case 4:
                    if (nativeAdManager.hasNativeResult(item.getAdId())) {
                        found = true;
                    }
                    break;
            }
            if (found) {
                break;
            }
        }
        return found;
    }

    /**
     * Null and already-registered listeners are ignored, so each listener is notified at most once
     * per event.
     */
    public void addListener(AdSdkListener l) {
        if (l == null) {
            return;
        }
        if (!this.listeners.contains(l)) {
            this.listeners.add(l);
        }
    }

    /**
     * Removing a listener that is not registered, or null, is a no-op.
     */
    public void removeListener(AdSdkListener l) {
        if (l == null) {
            return;
        }
        if (this.listeners.contains(l)) {
            this.listeners.remove(l);
        }
    }

    /**
     * Takes effect on the next chain step; calls already pending with a manager still report back
     * normally.
     */
    public void setNetworkDisabled(boolean networkDisabled) {
        this.networkDisabled = networkDisabled;
    }

    /**
     * Starts or resumes the native load chain for the type; the outcome arrives as onNativeLoaded
     * on the listeners.
     */
    public void loadAll(String type) {
        if (!adConfigMap.containsKey(type)) {
            return;
        }
        List<AdItem> configList = adConfigMap.get(type);
        // A resumed call passes true, so loadNativeChain requests currentNativeItem again instead
        // of taking the next item.
        if (nativeIterator == null) {
            Iterator<AdItem> iterator = configList.iterator();
            nativeIterator = iterator;
            loadNativeChain(type, iterator, false);
        } else {
            loadNativeChain(type, nativeIterator, true);
        }

    }

    /**
     * Starts or resumes the interstitial load chain. Success clears loadIterator and notifies
     * listeners and the callback with true; exhaustion reports false to the callback only.
     */
    public void loadWithCallback(String type, LoadCallback callback) {
        if (!adConfigMap.containsKey(type)) {
            return;
        }
        Log.e("jsdk", "====load==2=");
        List<AdItem> configList = adConfigMap.get(type);
        if (loadIterator == null) {
            Iterator<AdItem> iterator = configList.iterator();
            loadIterator = iterator;
            loadStepWithCallback(type, iterator, false, callback);
        } else {
            // A resumed chain uses the callback of this call for all later steps, not the one that
            // started it.
            loadStepWithCallback(type, loadIterator, true, callback);
        }
    }

    /**
     * Walks a fresh iterator on every call and keeps no cursor, so each call starts from the first
     * item.
     */
    public void showInView(String type, View bannerFrame, boolean needCache) {
        if (!adConfigMap.containsKey(type)) {
            return;
        }
        List<AdItem> configList = adConfigMap.get(type);
        Iterator<AdItem> iterator = configList.iterator();
        showBannerChain(type, bannerFrame, iterator, needCache);
    }

    /**
     * Shows the first item that reports a full-screen ad ready. With needCache true,
     * startInterstitialLoad then runs after the show completes, or at once if nothing was ready.
     */
    public void loadAndNotify(String type, boolean needCache) {
        if (!adConfigMap.containsKey(type)) {
            return;
        }
        List<AdItem> configList = adConfigMap.get(type);
        preloadAndNotify(type, configList.iterator(), needCache);
    }

    /**
     * Interstitial readiness check matching preloadChain: isInterstitialReady for platforms 0, 1,
     * 3 and 4 and isReady for 2, with platform 3 excluded when needCacheHit is true.
     */
    public boolean hasCache(String type, boolean needCacheHit) {
        if (!adConfigMap.containsKey(type)) {
            return false;
        }
        List<AdItem> configList = adConfigMap.get(type);
        boolean found = false;
        for (AdItem item : configList) {
            if (TextUtils.isEmpty(item.getAdId())) {
                continue;
            }
            switch (item.getPlatform()) {
                case 0:
                    if (interstitialManager.isInterstitialReady(item.getAdId())) {
                        found = true;
                    }
                    break;
                case 1:
                    if (rewardAdManager.isInterstitialReady(item.getAdId())) {
                        found = true;
                    }
                    break;
                case 2:
                    if (splashAdManager.isReady(item.getAdId())) {
                        found = true;
                    }
                    break;
                case 3:
                    if (!needCacheHit && bannerAdManager.isInterstitialReady(item.getAdId())) {
                        found = true;
                    }
                    break;
                case 4:
                    if (nativeAdManager.isInterstitialReady(item.getAdId())) {
                        found = true;
                    }
                    break;
            }
            if (found) {
                break;
            }
        }
        return found;
    }

    /**
     * Returns the native result of the first platform 0 or 4 item that has one, found by
     * fetchAdResult with a fresh iterator; null for unknown types or when nothing is found.
     */
    public AdResult getCache(String type) {
        if (!adConfigMap.containsKey(type)) {
            return null;
        }
        List<AdItem> configList = adConfigMap.get(type);
        Iterator<AdItem> iterator = configList.iterator();
        return fetchAdResult(type, iterator);
    }

    /**
     * Binds adResult at position to the first item whose ad id equals adResult's ad id and whose
     * platform is 0 or 4.
     */
    public void cacheToAd(String type, AdResult adResult, int position) {
        List<AdItem> configList = adConfigMap.get(type);
        for (AdItem item : configList) {
            if (TextUtils.isEmpty(item.getAdId())) {
                continue;
            }
            if (!TextUtils.equals(item.getAdId(), adResult.getAdId())) {
                continue;
            }
            switch (item.getPlatform()) {
                case 0:
                    interstitialManager.bindNativeResult(item.getAdId(), adResult, position);
                    break;
                case 4:
                    nativeAdManager.bindNativeResult(item.getAdId(), adResult, position);
                    break;
                // This continue applies to the for loop, so an item on another platform with the
                // same id is passed over and the search goes on.
                default:
                    continue;
            }
            // Reached only after a bind, so at most one item is bound per call.
            break;
        }


    }

    /**
     * A fresh call first shows any splash already cached by platform 0, 1 or 4 and stops there.
     * Otherwise it starts loadSplashChain over the list. While splashIterator is set, a call
     * instead resumes on currentSplashItem.
     */
    public void showSplashAd(Activity currentActivity, String type, FrameLayout adContainer) {
        if (!adConfigMap.containsKey(type)) {
            return;
        }
        // Both are replaced even on a resumed call, so the chain continues in the newest activity
        // and container.
        hostActivity = currentActivity;
        this.adContainer = adContainer;
        List<AdItem> configList = adConfigMap.get(type);
        if (configList == null) {
            return;
        }
        if (splashIterator == null) {
            // Platforms 2 and 3 are not checked in this cached pass; they can only be reached
            // through loadSplashChain.
            boolean isRes = false;
            for (AdItem item : configList) {
                if (TextUtils.isEmpty(item.getAdId())) {
                    continue;
                }

                switch (item.getPlatform()) {
                    case 0:
                        if (interstitialManager.isSplashReady(item.getAdId())) {
                            interstitialManager.showSplash(hostActivity, item.getAdId(), adContainer, interstitialCallbackType -> {
                            });
                            isRes = true;
                        }
                        break;
                    case 1:
                        // This call gets only the container, not the item's ad id, so the first
                        // platform 1 item shows whatever that manager has cached.
                        if (rewardAdManager.showCachedSplash(this.adContainer)) {
                            isRes = true;
                        }
                        break;
                    case 4:
                        if (nativeAdManager.isSplashReady(item.getAdId())) {
                            nativeAdManager.showSplash(this.hostActivity, item.getAdId(), this.adContainer, nativeCallbackType -> {
                            });
                            isRes = true;
                        }
                        break;
                }
                if (isRes) {
                    break;
                }
            }
            // A cached show leaves splashIterator null, so the next call runs the cached pass
            // again.
            if (isRes) {
                return;
            }
            Iterator<AdItem> iterator = configList.iterator();
            splashIterator = iterator;
            loadSplashChain(type, iterator, false);
        } else //如果已经赋值，说明已经调用过load接口才可继续执行
        {
            // With the cursor set but no current item yet, the call does nothing.
            if (currentSplashItem == null) {
                return;
            }
            loadSplashChain(type, splashIterator, true);
        }
    }

    /**
     * Shows the first item whose manager reports an interstitial ready and skips the rest. With
     * oneMore true, a load through loadWithCallback follows when the show completes, or starts at once if
     * nothing was ready.
     */
    public void preloadAd(String type, boolean oneMore) {
        if (!adConfigMap.containsKey(type)) {
            return;
        }
        List<AdItem> configList = adConfigMap.get(type);
        Iterator<AdItem> iterator = configList.iterator();
        preloadChain(type, iterator, oneMore);

    }

    /**
     * Loads one full-screen ad along the type's list, unless isAdReady already finds one, so
     * repeated calls do not pile up loads.
     */
    public void startInterstitialLoad(String type) {
        if (!adConfigMap.containsKey(type)) {
            return;
        }
        // Passing true means a ready platform 3 item does not count, so a load still starts when
        // only platform 3 is ready.
        if (isAdReady(type, true)) {
            return;
        }
        List<AdItem> configList = adConfigMap.get(type);

        if (fullScreenIterator == null) {
            Iterator<AdItem> iterator = configList.iterator();
            fullScreenIterator = iterator;
            loadFullScreenChain(type, iterator, false);
        } else {
            loadFullScreenChain(type, fullScreenIterator, true);
        }

    }

    /**
     * Starts the reward show chain over the list, or repeats the current item while the cursor is
     * set. vodId and respCacheResult are passed unchanged to each manager call.
     */
    public void showRewardAd(String type, int vodId, boolean respCacheResult) {
        if (!adConfigMap.containsKey(type)) {
            return;
        }
        List<AdItem> configList = adConfigMap.get(type);

        if (rewardIterator == null) {
            Iterator<AdItem> iterator = configList.iterator();
            rewardIterator = iterator;

            showRewardChain(type, vodId, iterator, false, respCacheResult);
        } else if (currentRewardItem != null) {
            showRewardChain(type, vodId, rewardIterator, true, respCacheResult);
        }

    }

    /**
     * With oneMore true, currentNativeItem is reused without advancing; with false, the next item
     * is taken. Platforms 1, 2 and 3 are skipped. For example, with items [A on platform 0, B on
     * platform 4], a failed A moves on to B. A failed B exhausts the list, which resets the cursor
     * and sends onNativeLoaded(type, false).
     */
    public final void loadNativeChain(String type, Iterator<AdItem> iterator, boolean oneMore) {
        if (!oneMore) {
            if (!iterator.hasNext()) {
                nativeIterator = null;
                for (AdSdkListener d : listeners) {
                    d.onNativeLoaded(type, false);
                }
                return;
            }
            currentNativeItem = iterator.next();
        }

        // Items without an ad id are skipped by recursing with false; a resumed call on such an
        // item also moves on.
        if (TextUtils.isEmpty(currentNativeItem.getAdId())) {
            loadNativeChain(type, iterator, false);
            return;
        }
        switch (currentNativeItem.getPlatform()) {
            case 0:
                // networkDisabled skips only platform 0; a platform 4 item below is loaded
                // regardless.
                if (!networkDisabled) {
                    interstitialManager.loadNative(currentNativeItem.getAdId(),
                            result -> {
                                notifyListenersOrContinue(type, iterator, result);
                            });
                } else {
                    loadNativeChain(type, iterator, false);
                }

                break;
            case 2:
                loadNativeChain(type, iterator, false);
                break;
            case 3:
            case 1:
                loadNativeChain(type, iterator, false);
                break;
            // The manager's result decides the next step: true ends the chain, and false moves to
            // the next item.
            case 4:
                nativeAdManager.loadNative(currentNativeItem.getAdId(),
                        result -> {
                            notifyListenersOrReload(type, iterator, result);
                        });
                break;
        }
    }

    /**
     * Completion step for platform 4 native loads. Success clears nativeIterator before listeners
     * hear onNativeLoaded(type, true), so a listener that calls loadAll starts a fresh chain.
     */
    private void notifyListenersOrReload(String type, Iterator<AdItem> iterator, boolean result) {
        if (result) {
            // Clearing first also means a failure later in the list cannot be resumed after a
            // success.
            nativeIterator = null;
            for (AdSdkListener d : listeners) {
                d.onNativeLoaded(type, result);
            }
        } else {
            loadNativeChain(type, iterator, false);
        }
    }

    /**
     * Completion step for platform 0 native loads, with the same rules as notifyListenersOrReload.
     */
    private void notifyListenersOrContinue(String type, Iterator<AdItem> iterator, boolean result) {
        if (result) {
            nativeIterator = null;
            for (AdSdkListener d : listeners) {
                d.onNativeLoaded(type, result);
            }
        } else {
            loadNativeChain(type, iterator, false);
        }
    }

    /**
     * Splash counterpart of loadNativeChain, using splashIterator and currentSplashItem. Each
     * manager is asked to show the item's splash in adContainer on hostActivity. No listener is
     * told of success or exhaustion.
     */
    public final void loadSplashChain(String type, Iterator<AdItem> iterator, boolean oneMore) {
        // When the host is finishing or destroyed, the chain stops silently and splashIterator
        // stays set. The next showSplashAd then resumes on currentSplashItem.
        if (hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            return;
        }
        if (!oneMore) {
            // Exhaustion only resets the cursor, so the next showSplashAd begins with the cached
            // pass again.
            if (!iterator.hasNext()) {
                splashIterator = null;
                return;
            }
            currentSplashItem = iterator.next();
        }

        if (TextUtils.isEmpty(currentSplashItem.getAdId())) {
            loadSplashChain(type, iterator, false);
            return;
        }
        // Platforms 1, 3 and 4 are attempted whatever networkDisabled says; only platform 0 is
        // gated.
        switch (currentSplashItem.getPlatform()) {
            case 0:
                if (!networkDisabled) {
                    interstitialManager.showSplash(hostActivity, currentSplashItem.getAdId(), adContainer,
                            result -> {
                                continueInterstitialSplashShow(type, iterator, result);
                            });
                } else {
                    loadSplashChain(type, iterator, false);
                }
                break;
            // Platform 2 has no splash path here and is always skipped.
            case 2:
                loadSplashChain(type, iterator, false);
                break;
            case 1:
                rewardAdManager.showSplash(hostActivity, currentSplashItem.getAdId(), adContainer,
                        result -> {
                            continueRewardSplashShow(type, iterator, result);
                        });
                break;
            case 3:
                bannerAdManager.showSplash(hostActivity, currentSplashItem.getAdId(), adContainer,
                        result -> {
                            continueBannerSplashShow(type, iterator, result);
                        });
                break;
            case 4:
                nativeAdManager.showSplash(hostActivity, currentSplashItem.getAdId(), adContainer,
                        result -> {
                            continueNativeSplashShow(type, iterator, result);
                        });
                break;
        }

    }

    /**
     * Walks the list once, shows the first item whose manager reports an interstitial ready and
     * stops. For example, with [A not ready, B ready] and oneMore true, B is shown and
     * loadWithCallback(type, null) runs after B completes.
     */
    public final void preloadChain(String type, Iterator<AdItem> iterator, boolean oneMore) {
        // Reached when no item was ready; a reload is still requested when oneMore is true.
        if (!iterator.hasNext()) {
            if (oneMore) {
                loadWithCallback(type, null);
            }

            return;
        }
        AdItem adItem = iterator.next();
        if (TextUtils.isEmpty(adItem.getAdId())) {
            preloadChain(type, iterator, oneMore);
            return;
        }
        switch (adItem.getPlatform()) {
            case 0:
                // Items that are not ready are skipped by recursing; no load is attempted inside
                // this chain.
                if (interstitialManager.isInterstitialReady(adItem.getAdId())) {
                    interstitialManager.showInterstitial(adItem.getAdId(),
                            currentActivity, new FlagListener() {
                                @Override
                                public void onComplete(boolean result) {
                                    if (oneMore) {
                                        loadWithCallback(type, null);
                                    }
                                }

                                @Override
                                public void onShown(boolean result) {
                                    // Platform 0 forwards onShown for both true and false, while
                                    // the other platforms below forward only true.
                                    interstitialCallback.onShown(type, result);
                                }
                            });
                } else {
                    preloadChain(type, iterator, oneMore);
                }
                break;
            case 2:
                if (splashAdManager.isReady(adItem.getAdId())) {
                    splashAdManager.show(adItem.getAdId(),
                            currentActivity, new FlagListener() {
                                @Override
                                public void onComplete(boolean result) {
                                    if (oneMore) {
                                        loadWithCallback(type, null);
                                    }
                                }

                                @Override
                                public void onShown(boolean result) {
                                    // A failed show is not reported to listeners, and the reload
                                    // in onComplete still follows.
                                    if (result) {
                                        interstitialCallback.onShown(type, result);
                                    }
                                }
                            });
                } else {
                    preloadChain(type, iterator, oneMore);
                }
                break;
            case 1:
                if (rewardAdManager.isInterstitialReady(adItem.getAdId())) {
                    rewardAdManager.showInterstitial(adItem.getAdId(),
                            new FlagListener() {
                                @Override
                                public void onComplete(boolean result) {
                                    if (oneMore) {
                                        loadWithCallback(type, null);
                                    }
                                }

                                @Override
                                public void onShown(boolean result) {
                                    if (result) {
                                        interstitialCallback.onShown(type, result);
                                    }
                                }
                            });
                } else {
                    preloadChain(type, iterator, oneMore);
                }
                break;
            case 4:
                if (nativeAdManager.isInterstitialReady(adItem.getAdId())) {
                    nativeAdManager.showInterstitial(adItem.getAdId(),
                            new FlagListener() {
                                @Override
                                public void onComplete(boolean result) {
                                    if (oneMore) {
                                        loadWithCallback(type, null);
                                    }
                                }

                                @Override
                                public void onShown(boolean result) {
                                    if (result) {
                                        interstitialCallback.onShown(type, result);
                                    }
                                }
                            });
                } else {
                    preloadChain(type, iterator, oneMore);
                }
                break;
            case 3:
                if (bannerAdManager.isInterstitialReady(adItem.getAdId())) {
                    bannerAdManager.showInterstitial(adItem.getAdId(),
                            new FlagListener() {
                                @Override
                                public void onComplete(boolean result) {
                                    if (oneMore) {
                                        loadWithCallback(type, null);
                                    }
                                }

                                @Override
                                public void onShown(boolean result) {
                                    if (result) {
                                        interstitialCallback.onShown(type, result);
                                    }
                                }
                            });
                } else {
                    preloadChain(type, iterator, oneMore);
                }
                break;
        }

    }

    /**
     * Recursive search for the first platform 0 or 4 item holding a native result. Items without
     * an ad id and platforms 1 and 2 are skipped, and null is returned once the iterator runs out.
     */
    public final AdResult fetchAdResult(String type, Iterator<AdItem> iterator) {
        if (!iterator.hasNext()) {
            return null;
        }
        AdItem adItem = iterator.next();
        if (TextUtils.isEmpty(adItem.getAdId())) {
            return fetchAdResult(type, iterator);
        }
        switch (adItem.getPlatform()) {
            case 0:
                if (interstitialManager.hasNativeResult(adItem.getAdId())) {
                    return interstitialManager.getNativeResult(adItem.getAdId());
                }
                return fetchAdResult(type, iterator);
            case 2:
                return fetchAdResult(type, iterator);
            case 1:
                return fetchAdResult(type, iterator);
            case 4:
                if (nativeAdManager.hasNativeResult(adItem.getAdId())) {
                    return nativeAdManager.getNativeResult(adItem.getAdId());
                }
                return fetchAdResult(type, iterator);
        }
        return null;
    }


    /**
     * Interstitial load chain behind loadWithCallback, using loadIterator and
     * currentInterstitialItem. With repeatCurrent true the current item is loaded again. Every
     * platform 0 to 4 is attempted, each with its own completion helper below.
     */
    public final void loadStepWithCallback(String type, Iterator<AdItem> iterator, boolean repeatCurrent, LoadCallback callback) {
        if (!repeatCurrent) {
            // Exhaustion, for example after items A and B both fail, resets the cursor and reports
            // false to the callback when one was given.
            if (!iterator.hasNext()) {
                loadIterator = null;
                interstitialCallback.onLoadFailed(type);
                if (callback != null) {
                    callback.onLoaded(false);
                }
                return;
            }
            currentInterstitialItem = iterator.next();

        }

        // Items without an ad id advance the chain, even on a resumed call.
        if (TextUtils.isEmpty(currentInterstitialItem.getAdId())) {
            loadStepWithCallback(type, iterator, false, callback);
            return;
        }
        switch (currentInterstitialItem.getPlatform()) {
            case 0:
                if (!networkDisabled) {
                    interstitialManager.loadInterstitial(currentInterstitialItem.getAdId(),
                            result -> {
                                continueInterstitialLoadWithCallback(type, iterator, callback, result);
                            });
                } else {
                    loadStepWithCallback(type, iterator, false, callback);
                }
                break;
            case 1:
                rewardAdManager.loadInterstitial(currentInterstitialItem.getAdId(),
                        result -> {
                            continueRewardLoadWithCallback(type, iterator, callback, result);
                        });
                break;
            case 2:
                splashAdManager.load(currentInterstitialItem.getAdId(),
                        result -> {
                            continueSplashLoadWithCallback(type, iterator, callback, result);
                        });
                break;
            case 4:
                // Only the platform 4 load takes an activity, and it is given currentActivity at
                // this moment.
                nativeAdManager.loadInterstitial(currentInterstitialItem.getAdId(), currentActivity,
                        result -> {
                            continueNativeLoadWithCallback(type, iterator, callback, result);
                        });
                break;
            case 3:
                bannerAdManager.loadInterstitial(currentInterstitialItem.getAdId(),
                        result -> {
                            continueBannerLoadWithCallback(type, iterator, callback, result);
                        });
                break;
        }
    }

    /**
     * Completion step for platform 1 loads: false advances the chain and true clears loadIterator,
     * notifies listeners and then the callback.
     */
    private void continueRewardLoadWithCallback(String type, Iterator<AdItem> iterator, LoadCallback callback, boolean result) {
        if (!result) {
            loadStepWithCallback(type, iterator, false, callback);
        } else {
            loadIterator = null;
            interstitialCallback.onLoaded(type);
            if (callback != null) {
                callback.onLoaded(true);
            }
        }
    }

    /**
     * Completion step for platform 1 splash shows: false advances to the next item and true only
     * clears splashIterator.
     */
    private void continueRewardSplashShow(String type, Iterator<AdItem> iterator, boolean result) {
        if (!result) {
            loadSplashChain(type, iterator, false);
        } else {
            splashIterator = null;
        }
    }

    /**
     * On success, fullScreenIterator is cleared and listeners then get onFullScreenLoaded through
     * fullScreenCallback.
     */
    private void continueSplashFullScreenLoad(String type, Iterator<AdItem> iterator, boolean result) {
        if (!result) {
            loadFullScreenChain(type, iterator, false);
        } else {
            fullScreenIterator = null;
            fullScreenCallback.onLoaded(type);
        }
    }

    /**
     * Completion step for platform 3 full-screen loads, with the same rules as
     * continueSplashFullScreenLoad.
     */
    private void continueBannerFullScreenLoad(String type, Iterator<AdItem> iterator, boolean result) {
        if (!result) {
            loadFullScreenChain(type, iterator, false);
        } else {
            fullScreenIterator = null;
            fullScreenCallback.onLoaded(type);
        }
    }

    /**
     * Completion step for platform 1 full-screen loads, with the same rules as
     * continueSplashFullScreenLoad.
     */
    private void continueRewardFullScreenLoad(String type, Iterator<AdItem> iterator, boolean result) {
        if (!result) {
            loadFullScreenChain(type, iterator, false);
        } else {
            fullScreenIterator = null;
            fullScreenCallback.onLoaded(type);
        }
    }

    /**
     * Completion step for platform 0 full-screen loads, with the same rules as
     * continueSplashFullScreenLoad.
     */
    private void continueInterstitialFullScreenLoad(String type, Iterator<AdItem> iterator, boolean result) {
        if (!result) {
            loadFullScreenChain(type, iterator, false);
        } else {
            fullScreenIterator = null;
            fullScreenCallback.onLoaded(type);
        }
    }

    /**
     * Completion step for platform 0 splash shows: false advances the chain and true clears
     * splashIterator without notifying anyone.
     */
    private void continueInterstitialSplashShow(String type, Iterator<AdItem> iterator, boolean result) {
        if (!result) {
            loadSplashChain(type, iterator, false);
        } else {
            splashIterator = null;

        }
    }

    /**
     * Completion step for platform 3 splash shows, with the same rules as
     * continueInterstitialSplashShow.
     */
    private void continueBannerSplashShow(String type, Iterator<AdItem> iterator, boolean result) {
        if (!result) {
            loadSplashChain(type, iterator, false);
        } else {
            splashIterator = null;

        }
    }

    /**
     * Completion step for platform 4 splash shows, with the same rules as
     * continueInterstitialSplashShow.
     */
    private void continueNativeSplashShow(String type, Iterator<AdItem> iterator, boolean result) {
        if (!result) {
            loadSplashChain(type, iterator, false);
        } else {
            splashIterator = null;

        }
    }

    /**
     * Completion step for platform 4 full-screen loads, with the same rules as
     * continueSplashFullScreenLoad.
     */
    private void continueNativeFullScreenLoad(String type, Iterator<AdItem> iterator, boolean result) {
        if (!result) {
            loadFullScreenChain(type, iterator, false);
        } else {
            fullScreenIterator = null;
            fullScreenCallback.onLoaded(type);
        }
    }

    /**
     * This follows the same cursor rules as loadNativeChain, using currentFullScreenItem and
     * fullScreenIterator. Exhaustion calls fullScreenCallback.onLoadFailed, which is empty, so no listener
     * hears of it.
     */
    public final void loadFullScreenChain(String type, Iterator<AdItem> iterator, boolean oneMore) {
        // Each fresh step takes the next item; a resumed step reuses currentFullScreenItem.
        if (!oneMore) {
            if (!iterator.hasNext()) {
                fullScreenIterator = null;
                fullScreenCallback.onLoadFailed(type);
                return;
            }
            currentFullScreenItem = iterator.next();
        }
        if (TextUtils.isEmpty(currentFullScreenItem.getAdId())) {
            loadFullScreenChain(type, iterator, false);
            return;

        }
        // All five platforms are loaded here; only platform 0 is skipped while networkDisabled is
        // true.
        switch (currentFullScreenItem.getPlatform()) {
            case 0:
                if (!networkDisabled) {
                    interstitialManager.loadFullScreen(currentFullScreenItem.getAdId(), result -> {
                        continueInterstitialFullScreenLoad(type, iterator, result);
                    });

                } else {
                    loadFullScreenChain(type, iterator, false);
                }
                break;
            case 2:
                splashAdManager.load(currentFullScreenItem.getAdId(), result -> {
                    continueSplashFullScreenLoad(type, iterator, result);
                });
                break;
            case 1:
                rewardAdManager.loadFullScreen(currentFullScreenItem.getAdId(), result -> {
                    continueRewardFullScreenLoad(type, iterator, result);
                });
                break;
            case 4:
                nativeAdManager.loadFullScreen(currentFullScreenItem.getAdId(), currentActivity, result -> {
                    continueNativeFullScreenLoad(type, iterator, result);
                });
                break;
            case 3:
                bannerAdManager.loadFullScreen(currentFullScreenItem.getAdId(), result -> {
                    continueBannerFullScreenLoad(type, iterator, result);
                });
                break;
        }
    }

    /**
     * Full-screen counterpart of preloadChain: the first item reporting isFullScreenReady (isReady
     * for platform 2) is shown and the rest are skipped.
     */
    public final void preloadAndNotify(String type, Iterator<AdItem> iterator, boolean oneMore) {
        if (!iterator.hasNext()) {
            if (oneMore) {
                startInterstitialLoad(type);
            }
            return;
        }
        AdItem adItem = iterator.next();
        if (TextUtils.isEmpty(adItem.getAdId())) {
            preloadAndNotify(type, iterator, oneMore);
            return;
        }
        switch (adItem.getPlatform()) {
            case 0:
                // A not-ready item moves on by recursion; nothing is loaded until the list is used
                // up or a show completes.
                if (interstitialManager.isFullScreenReady(adItem.getAdId())) {
                    interstitialManager.showFullScreen(adItem.getAdId(), currentActivity, new FlagListener() {
                        @Override
                        public void onComplete(boolean result) {
                            // The result reaches listeners as onFullScreenShown before any reload
                            // starts.
                            nativeCallback.onShown(type, result);
                            if (oneMore) {
                                startInterstitialLoad(type);
                            }
                        }

                        // The onShown hooks in this chain are empty; only completion is reported.
                        @Override
                        public void onShown(boolean result) {


                        }
                    });
                } else {
                    preloadAndNotify(type, iterator, oneMore);
                }
                break;
            case 1:
                if (rewardAdManager.isFullScreenReady(adItem.getAdId())) {
                    rewardAdManager.showFullScreen(adItem.getAdId(), new FlagListener() {
                        @Override
                        public void onComplete(boolean result) {
                            nativeCallback.onShown(type, result);
                            if (oneMore) {
                                startInterstitialLoad(type);
                            }
                        }

                        @Override
                        public void onShown(boolean result) {

                        }
                    });
                } else {
                    preloadAndNotify(type, iterator, oneMore);
                }
                break;

            case 4:
                if (nativeAdManager.isFullScreenReady(adItem.getAdId())) {
                    nativeAdManager.showFullScreen(adItem.getAdId(), new FlagListener() {
                        @Override
                        public void onComplete(boolean result) {
                            nativeCallback.onShown(type, result);
                            if (oneMore) {
                                startInterstitialLoad(type);
                            }
                        }

                        @Override
                        public void onShown(boolean result) {

                        }
                    });
                } else {
                    preloadAndNotify(type, iterator, oneMore);
                }
                break;
            case 2:
                if (splashAdManager.isReady(adItem.getAdId())) {
                    splashAdManager.show(adItem.getAdId(),
                            currentActivity, new FlagListener() {
                                @Override
                                public void onComplete(boolean result) {
                                    nativeCallback.onShown(type, result);
                                    if (oneMore) {
                                        startInterstitialLoad(type);
                                    }
                                }

                                @Override
                                public void onShown(boolean result) {

                                }
                            });
                } else {
                    preloadAndNotify(type, iterator, oneMore);
                }
                break;
            case 3:
                if (bannerAdManager.isFullScreenReady(adItem.getAdId())) {
                    bannerAdManager.showFullScreen(adItem.getAdId(), new FlagListener() {
                        @Override
                        public void onComplete(boolean result) {
                            nativeCallback.onShown(type, result);
                            if (oneMore) {
                                startInterstitialLoad(type);
                            }
                        }

                        @Override
                        public void onShown(boolean result) {

                        }
                    });
                } else {
                    preloadAndNotify(type, iterator, oneMore);
                }
                break;
        }
    }

    /**
     * With repeatCurrent true, currentRewardItem is shown again. A false result moves on to the next item, so
     * a failed show falls through the list. The first true result clears rewardIterator and
     * reports onRewardShowResult(type, true). Platforms 1, 2 and 3 are skipped, and exhaustion
     * reports onRewardShowResult(type, false).
     */
    public final void showRewardChain(String type, int vodId, Iterator<AdItem> iterator, boolean repeatCurrent,
                                      boolean respCacheResult) {
        // Cursor handling mirrors loadNativeChain, using rewardIterator and currentRewardItem.
        if (!repeatCurrent) {
            if (!iterator.hasNext()) {
                rewardIterator = null;
                rewardCallback.onFailed(type);
                return;
            }
            currentRewardItem = iterator.next();
        }

        if (TextUtils.isEmpty(currentRewardItem.getAdId())) {
            showRewardChain(type, vodId, iterator, false, respCacheResult);
            return;
        }
        switch (currentRewardItem.getPlatform()) {
            case 0:
                if (!networkDisabled) {
                    interstitialManager.showReward(currentRewardItem.getAdId(), vodId,
                            respCacheResult,
                            new AdShowCallback() {
                                @Override
                                public void onResult(boolean result) {
                                    if (result) {
                                        // Clearing the cursor before onShown lets a listener start
                                        // a new reward chain from inside the callback.
                                        rewardIterator = null;
                                        rewardCallback.onShown(type);
                                    } else {
                                        showRewardChain(type, vodId, iterator, false, respCacheResult);
                                    }
                                }

                                // Reward delivery is forwarded separately from onResult, so a
                                // listener may hear onRewarded and the show result in either
                                // order.
                                @Override
                                public void onRewarded() {
                                    rewardCallback.onRewarded(type);
                                }
                            });
                } else {
                    showRewardChain(type, vodId, iterator, false, respCacheResult);
                }

                break;
            case 2:

                showRewardChain(type, vodId, iterator, false, respCacheResult);
                break;
            case 3:
            case 1:

                showRewardChain(type, vodId, iterator, false, respCacheResult);
                break;
            case 4:
                // The item's show mode is reduced to a flag: true only when getShowMode() returns
                // 1.
                nativeAdManager.showReward(currentRewardItem.getAdId(), vodId, currentRewardItem.getShowMode() == 1, respCacheResult,
                        new AdShowCallback() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    rewardIterator = null;
                                    rewardCallback.onShown(type);
                                } else {
                                    showRewardChain(type, vodId, iterator, false, respCacheResult);
                                }
                            }

                            @Override
                            public void onRewarded() {
                                rewardCallback.onRewarded(type);
                            }
                        });


                break;
        }
    }

    /**
     * loadIfMissing applies only to the first item visited, because every recursive call passes false.
     * Exhaustion returns without calling any listener.
     */
    public final void showBannerChain(String type, View bannerFrame, Iterator<AdItem> iterator,
                                      boolean loadIfMissing) {
        // Shows the first item ready for a native show into the given view. Nothing is kept
        // between calls, and items on platforms 1, 2 and 3 are always skipped.
        if (!iterator.hasNext()) {
            return;
        }
        AdItem adItem = iterator.next();
        if (TextUtils.isEmpty(adItem.getAdId())) {
            showBannerChain(type, bannerFrame, iterator, false);
            return;
        }
        switch (adItem.getPlatform()) {
            case 0:
                // With loadIfMissing true, platform 0 is shown even when it is not reported
                // native-ready, and loadIfMissing is passed on to showNative.
                if (!interstitialManager.isNativeReady(adItem.getAdId()) && !loadIfMissing) {
                    showBannerChain(type, bannerFrame, iterator, false);
                } else {
                    interstitialManager.showNative(adItem.getAdId(), bannerFrame,
                            currentActivity,
                            new FlagListener() {
                                // Listeners get onNativeShown when the show completes, whatever
                                // the result.
                                @Override
                                public void onComplete(boolean result) {
                                    for (AdSdkListener f : listeners) {
                                        f.onNativeShown(type);
                                    }
                                }

                                @Override
                                public void onShown(boolean result) {

                                }
                            }, loadIfMissing);
                }
                break;
            case 2:
                showBannerChain(type, bannerFrame, iterator, false);
                break;
            case 3:
            case 1:

                showBannerChain(type, bannerFrame, iterator, false);
                break;
            case 4:
                // Platform 4 does not use bannerFrame or loadIfMissing.
                if (nativeAdManager.isNativeReady(adItem.getAdId())) {
                    nativeAdManager.showNative(adItem.getAdId(), new FlagListener() {
                        @Override
                        public void onComplete(boolean result) {
                            for (AdSdkListener f : listeners) {
                                f.onNativeShown(type);
                            }
                        }

                        @Override
                        public void onShown(boolean result) {

                        }
                    });
                } else {
                    showBannerChain(type, bannerFrame, iterator, false);
                }
                break;

        }

    }


    /**
     * Completion step for platform 0 loads in loadStepWithCallback, with the same rules as
     * continueRewardLoadWithCallback.
     */
    private void continueInterstitialLoadWithCallback(String type, Iterator<AdItem> iterator, LoadCallback callback,
                                    boolean result) {
        if (!result) {
            loadStepWithCallback(type, iterator, false, callback);
        } else {
            loadIterator = null;
            interstitialCallback.onLoaded(type);
            if (callback != null) {
                callback.onLoaded(true);
            }
        }
    }

    /**
     * Completion step for platform 2 loads in loadStepWithCallback, with the same rules as
     * continueRewardLoadWithCallback.
     */
    private void continueSplashLoadWithCallback(String type, Iterator<AdItem> iterator,
                                                LoadCallback callback,
                                                boolean result) {
        if (!result) {
            loadStepWithCallback(type, iterator, false, callback);
        } else {
            loadIterator = null;
            interstitialCallback.onLoaded(type);
            if (callback != null) {
                callback.onLoaded(true);
            }
        }
    }

    /**
     * Completion step for platform 3 loads in loadStepWithCallback, with the same rules as
     * continueRewardLoadWithCallback.
     */
    private void continueBannerLoadWithCallback(String type, Iterator<AdItem> iterator,
                                                LoadCallback callback,
                                                boolean result) {
        if (!result) {
            loadStepWithCallback(type, iterator, false, callback);
        } else {
            loadIterator = null;
            interstitialCallback.onLoaded(type);
            if (callback != null) {
                callback.onLoaded(true);
            }
        }
    }

    /**
     * Completion step for platform 4 loads in loadStepWithCallback, with the same rules as
     * continueRewardLoadWithCallback.
     */
    private void continueNativeLoadWithCallback(String type, Iterator<AdItem> iterator,
                                                LoadCallback callback, boolean result) {
        if (!result) {
            loadStepWithCallback(type, iterator, false, callback);
        } else {
            loadIterator = null;
            interstitialCallback.onLoaded(type);
            if (callback != null) {
                callback.onLoaded(true);
            }
        }
    }

    /**
     * Broadcasts a status code to every listener; the activity hook calls it with "full" and the
     * count of repeated AdActivity starts.
     */
    public void notifyAdStatus(String loadType, int adStatus) {
        for (AdSdkListener d : listeners) {
            d.onAdStatus(loadType, adStatus);
        }
    }

}
