// Stand-in for AppLovin's repackaged ExoPlayer MediaMetadata (obfuscated com.applovin.exoplayer2.ac), which
// no registry here serves. Only its nested builder a is named, by the app's ExoPlayerDefaults.
package com.applovin.exoplayer2;

public final class ac {

  /** Builds media metadata. */
  public static final class a {}

  private ac() {}
}
