// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata, which no
// registry here serves. An unmodifiable set of named values.
package com.google.android.exoplayer2.upstream.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DefaultContentMetadata implements ContentMetadata {

  private final Map<String, Long> values;

  DefaultContentMetadata(Map<String, Long> values) {
    this.values = Collections.unmodifiableMap(new HashMap<>(values));
  }

  @Override
  public long get(String key, long defaultValue) {
    Long value = values.get(key);
    return value != null ? value : defaultValue;
  }

  Map<String, Long> values() {
    return values;
  }
}
