// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.cache.Cache, which no registry here
// serves. The members the app and the stand-in CacheDataSource/evictor use; the stand-in cache holds
// each resource as one run of bytes from its start.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;
import java.util.NavigableSet;
import java.util.Set;

public interface Cache {

  /** The keys of the cached resources, least recently used first (stand-in ordering). */
  Set<String> getKeys();

  /** The cached runs of the resource; reading them counts as a use. */
  NavigableSet<CacheSpan> getCachedSpans(String key);

  /** Total bytes held. */
  long getCacheSpace();

  /** Whether bytes [position, position + length) are all cached; length C.LENGTH_UNSET means to the end. */
  boolean isCached(String key, long position, long length);

  ContentMetadata getContentMetadata(String key);

  void applyContentMetadataMutations(String key, ContentMetadataMutations mutations) throws IOException;

  /** Returns a file to write bytes of the resource into; commitFile adds it to the cache. */
  File startFile(String key, long position, long length) throws IOException;

  /** Adds a file from startFile, holding length bytes, to the cache. */
  void commitFile(File file, long length) throws IOException;

  /** Removes everything cached for the key. */
  void removeResource(String key);
}
