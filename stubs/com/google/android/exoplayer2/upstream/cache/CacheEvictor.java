// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.cache.CacheEvictor, which no registry
// here serves. Told before the cache starts a file, so it can make room.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {

  /** Called before a file is started for the key; length may be C.LENGTH_UNSET. */
  void onStartFile(Cache cache, String key, long position, long length);
}
