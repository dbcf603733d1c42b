// Stand-in for Facebook Audience Network's com.facebook.ads.internal.api.InterstitialAdApi
// (com.facebook.android:audience-network-sdk). The SDK is not served; only the two config builders the
// code calls are here.
package com.facebook.ads.internal.api;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;

public interface InterstitialAdApi extends FullScreenAd {
    FullScreenAd.ShowConfigBuilder buildShowAdConfig();

    Ad.LoadConfigBuilder buildLoadAdConfig();
}
