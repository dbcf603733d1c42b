// Stand-in for AppLovin's repackaged ExoPlayer Format (obfuscated com.applovin.exoplayer2.v), which no
// registry here serves. Only named by the app's ExoPlayerDefaults.
package com.applovin.exoplayer2;

public final class v {

  private v() {}
}
