// Stand-in for Facebook Audience Network's com.facebook.ads.FullScreenAd (com.facebook.android:audience-network-sdk).
// The SDK is not served; only the show-config builder type the code names is here.
package com.facebook.ads;

public interface FullScreenAd extends Ad {
    interface ShowConfigBuilder {
    }
}
