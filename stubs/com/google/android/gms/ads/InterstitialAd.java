// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms:play-services-ads, legacy API).
// The ad network cannot be reached: loadAd "loads" a plain placeholder ad for the ad unit and reports
// it on the main thread; show() opens AdActivity with the placeholder, reporting opened and closed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            loaded = AdRequest.hasFill(adUnitId);
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(adUnitId == null || adUnitId.isEmpty()
                        ? AdRequest.ERROR_CODE_INVALID_REQUEST : AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once; a second show needs a new load. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdActivity.showing = this;
        Intent intent = new Intent(context, AdActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    String getAdUnitId() {
        return adUnitId;
    }

    void reportOpened() {
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    void reportClosed() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
