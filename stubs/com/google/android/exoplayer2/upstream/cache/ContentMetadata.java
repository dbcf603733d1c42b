// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.cache.ContentMetadata, which no
// registry here serves. Named values a cache keeps for one resource, such as its full length.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.C;

public interface ContentMetadata {

  /** Name of the value holding the resource's full length in bytes. */
  String KEY_CONTENT_LENGTH = "exo_len";

  long get(String key, long defaultValue);

  /** The resource's full length, or C.LENGTH_UNSET if the cache does not know it. */
  static long getContentLength(ContentMetadata contentMetadata) {
    return contentMetadata.get(KEY_CONTENT_LENGTH, C.LENGTH_UNSET);
  }
}
