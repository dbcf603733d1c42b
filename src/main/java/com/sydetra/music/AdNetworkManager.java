package com.sydetra.music;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * What the per-network ad managers share: the network's full-screen ads (of type A) kept per ad unit
 * id in two slots, interstitial and full screen, until shown; splashes shown full screen; and native
 * ads kept as AdResults. Each manager says how its network makes, loads, checks and shows an ad.
 */
public abstract class AdNetworkManager<A> {
    public final Context context;
    public final Map<String, A> interstitials = new HashMap<>();
    public final Map<String, A> fullScreens = new HashMap<>();
    public final Map<String, AdResult> natives = new HashMap<>();

    protected AdNetworkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A new full-screen ad of the unit; the activity is the one it will show over (may be null). */
    protected abstract A create(String adId, Activity activity);

    protected abstract void load(A ad, LoadCallback callback);

    protected abstract boolean isReady(A ad);

    /** Shows the ad: onShown when it is up (or false), onComplete when it is closed. */
    protected abstract void show(A ad, FlagListener listener);

    /** The activity on screen, which an ad loaded now will show over. */
    public static Activity currentActivity() {
        return AppContext.getInstance() == null ? null : AppContext.getInstance().getCurrentActivity();
    }

    public boolean isInterstitialReady(String adId) {
        return isReady(interstitials, adId);
    }

    public boolean isFullScreenReady(String adId) {
        return isReady(fullScreens, adId);
    }

    /** A splash is ready when the unit's full-screen ad is. */
    public boolean isSplashReady(String adId) {
        return isFullScreenReady(adId);
    }

    public void loadInterstitial(String adId, LoadCallback callback) {
        load(interstitials, adId, currentActivity(), callback);
    }

    public void loadFullScreen(String adId, LoadCallback callback) {
        load(fullScreens, adId, currentActivity(), callback);
    }

    public void showInterstitial(String adId, FlagListener listener) {
        showOrFail(interstitials.remove(adId), listener);
    }

    public void showFullScreen(String adId, FlagListener listener) {
        showOrFail(fullScreens.remove(adId), listener);
    }

    /**
     * Shows the unit's loaded full-screen ad as the splash, or loads one over the host and shows it.
     * The callback is told whether a splash came up.
     */
    public void showSplash(Activity activity, String adId, FrameLayout container, LoadCallback callback) {
        A cached = fullScreens.remove(adId);
        if (cached != null && isReady(cached)) {
            show(cached, splashListener(callback));
            return;
        }
        A ad = create(adId, activity);
        load(ad, loaded -> {
            if (loaded && !activity.isFinishing()) {
                show(ad, splashListener(callback));
            } else {
                callback.onLoaded(false);
            }
        });
    }

    /** Shows any loaded full-screen ad as the splash; false when none is loaded. */
    public boolean showCachedSplash(FrameLayout container) {
        Iterator<A> it = fullScreens.values().iterator();
        while (it.hasNext()) {
            A ad = it.next();
            it.remove();
            if (isReady(ad)) {
                show(ad, splashListener(result -> AppLog.log("splash shown " + result)));
                return true;
            }
        }
        return false;
    }

    public boolean isNativeReady(String adId) {
        return natives.containsKey(adId);
    }

    public boolean hasNativeResult(String adId) {
        return natives.containsKey(adId);
    }

    public AdResult getNativeResult(String adId) {
        return natives.get(adId);
    }

    /** The result went to a slot of the app (at position), so it is no longer held for others. */
    public void bindNativeResult(String adId, AdResult result, int position) {
        if (natives.get(adId) == result) {
            natives.remove(adId);
        }
        AppLog.log("native " + adId + " bound at " + position);
    }

    private boolean isReady(Map<String, A> slot, String adId) {
        A ad = slot.get(adId);
        return ad != null && isReady(ad);
    }

    protected void load(Map<String, A> slot, String adId, Activity activity, LoadCallback callback) {
        A ad = create(adId, activity);
        load(ad, loaded -> {
            if (loaded) {
                slot.put(adId, ad);
            }
            callback.onLoaded(loaded);
        });
    }

    protected void showOrFail(A ad, FlagListener listener) {
        if (ad == null || !isReady(ad)) {
            listener.onShown(false);
            listener.onComplete(false);
            return;
        }
        show(ad, listener);
    }

    private static FlagListener splashListener(LoadCallback callback) {
        return new FlagListener() {
            @Override
            public void onComplete(boolean result) {
            }

            @Override
            public void onShown(boolean result) {
                callback.onLoaded(result);
            }
        };
    }
}
