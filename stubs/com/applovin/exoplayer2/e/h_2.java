// Stand-in for AppLovin's repackaged ExoPlayer extractor interface (ExoPlayer's Extractor), which the SDK
// names com.applovin.exoplayer2.e.h; the app imports it as e.h_2 because e.h is also a package there.
// The SDK is not served by any registry here. Only named by the app's extractor factories.
package com.applovin.exoplayer2.e;

public interface h_2 {}
