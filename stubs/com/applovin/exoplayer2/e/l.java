// Stand-in for AppLovin's repackaged ExoPlayer ExtractorsFactory (obfuscated com.applovin.exoplayer2.e.l),
// which no registry here serves. The members the app's factories override.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface l {

  h_2[] createExtractors();

  /** Extractors for media at uri with the given response headers; by default the same as createExtractors(). */
  default h_2[] a(Uri uri, Map responseHeaders) {
    return createExtractors();
  }
}
