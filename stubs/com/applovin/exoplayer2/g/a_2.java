// Stand-in for AppLovin's repackaged ExoPlayer Metadata (obfuscated com.applovin.exoplayer2.g.a, imported
// by the app as g.a_2), which no registry here serves. Only its nested entry type a is named, by the app's
// ExoPlayerDefaults.
package com.applovin.exoplayer2.g;

public final class a_2 {

  /** A metadata entry. */
  public interface a {}

  private a_2() {}
}
