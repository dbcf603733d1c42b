// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (com.facebook.android:audience-network-sdk).
// The SDK is not served; only the load-config builder type the code names is here.
package com.facebook.ads;

public interface Ad {
    interface LoadConfigBuilder {
    }
}
