// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations, which
// no registry here serves. Values to set on a resource's ContentMetadata.
package com.google.android.exoplayer2.upstream.cache;

import java.util.HashMap;
import java.util.Map;

public final class ContentMetadataMutations {

  final Map<String, Long> editedValues = new HashMap<>();

  public static ContentMetadataMutations setContentLength(ContentMetadataMutations mutations, long length) {
    return mutations.set(ContentMetadata.KEY_CONTENT_LENGTH, length);
  }

  public ContentMetadataMutations set(String name, long value) {
    editedValues.put(name, value);
    return this;
  }
}
