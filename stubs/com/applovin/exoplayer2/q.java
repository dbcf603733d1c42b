// Stand-in for AppLovin's repackaged ExoPlayer interface (obfuscated com.applovin.exoplayer2.q), which no
// registry here serves. Only its nested listener a (audio offload events) is named, by the app's
// PlayerEventDefaults.
package com.applovin.exoplayer2;

public interface q {

  interface a {}
}
