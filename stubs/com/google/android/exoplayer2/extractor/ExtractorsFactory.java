// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.extractor.ExtractorsFactory, which no registry
// here serves. The members the app's factories override.
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {

  Extractor[] createExtractors();

  /** Extractors for media at uri with the given response headers; by default the same as createExtractors(). */
  default Extractor[] createExtractors(Uri uri, Map responseHeaders) {
    return createExtractors();
  }
}
