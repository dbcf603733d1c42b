// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor,
// which no registry here serves. Removes the least recently used resources while the cache, plus the
// file being started, would exceed maxBytes.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.C;

import java.util.ArrayList;
import java.util.List;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {

  private final long maxBytes;

  public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    this.maxBytes = maxBytes;
  }

  @Override
  public void onStartFile(Cache cache, String key, long position, long length) {
    long incoming = length == C.LENGTH_UNSET ? 0 : length;
    List<String> keys = new ArrayList<>(cache.getKeys());
    for (String oldest : keys) {
      if (cache.getCacheSpace() + incoming <= maxBytes) {
        break;
      }
      if (!oldest.equals(key)) {
        cache.removeResource(oldest);
      }
    }
  }
}
