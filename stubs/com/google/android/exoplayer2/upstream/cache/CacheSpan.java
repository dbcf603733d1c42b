// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.cache.CacheSpan, which no registry here
// serves. A run of a resource's bytes that the cache holds in a file.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class CacheSpan implements Comparable<CacheSpan> {

  public final String key;
  public final long position;
  public final long length;
  public final File file;

  public CacheSpan(String key, long position, long length, File file) {
    this.key = key;
    this.position = position;
    this.length = length;
    this.file = file;
  }

  @Override
  public int compareTo(CacheSpan other) {
    int byKey = key.compareTo(other.key);
    return byKey != 0 ? byKey : Long.compare(position, other.position);
  }
}
