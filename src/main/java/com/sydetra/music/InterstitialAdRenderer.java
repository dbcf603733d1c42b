/*
 * Wraps one interstitial ad per renderer: the constructor binds it to the configured ad unit, load
 * routes its events to the given handler, and show either displays it or reports an error.
 */
package com.sydetra.music;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;

public class InterstitialAdRenderer extends AdRendererBase {

    public InterstitialAd interstitialAd;
    public InterstitialAdListener adCallbacks;

    public InterstitialAdRenderer(Context context, QueryInfo query, AdUnit config, AdEventListener eventLogger, InterstitialListener listener) {
        super(context, config, query, eventLogger);
        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(this.config.getAdUnitId());
        adCallbacks = new InterstitialAdListener(interstitialAd, listener);
    }

    @Override
    public void load(AdResponseHandler callback, AdRequest request) {

        // The listener and handler are set before loadAd, so events from this load reach the
        // current callback; a later load replaces the handler.
        interstitialAd.setAdListener(adCallbacks.getAdListener());
        adCallbacks.setResponseHandler(callback);

        interstitialAd.loadAd(request);
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // Showing before loading finishes reports through errorHandler instead of throwing.
            errorHandler.handleError(AdErrors.interstitialNotLoaded(config));
        }
    }
}
