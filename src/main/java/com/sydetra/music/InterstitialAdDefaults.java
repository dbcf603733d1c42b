package com.sydetra.music;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

/** A default implementation for {@link InterstitialAdApi}. */
public final class InterstitialAdDefaults {

    /** Default implementation for {@link InterstitialAdApi#buildShowAdConfig()}. */
    public static FullScreenAd.ShowConfigBuilder $default$buildShowAdConfig(
            InterstitialAdApi interstitialAdApi) {
        // Forwards directly to the API object; no config is built here.
        return interstitialAdApi.buildShowAdConfig();
    }

    /** Default implementation for {@link InterstitialAdApi#buildLoadAdConfig()}. */
    public static Ad.LoadConfigBuilder $default$buildLoadAdConfig(
            InterstitialAdApi interstitialAdApi) {
        // Forwards directly to the API object; no config is built here.
        return interstitialAdApi.buildLoadAdConfig();
    }
}
