// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.cache.CacheDataSource, which no
// registry here serves. Reads a resource from the cache when the cache holds all of it; otherwise reads
// it from upstream and writes the bytes into the cache, adding them once the whole resource has passed.
package com.google.android.exoplayer2.upstream.cache;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Caches only whole resources read from their start, adding the bytes once upstream reaches its
 * end, whereas ExoPlayer's CacheDataSource reads and writes partial spans as they arrive.
 */
public final class CacheDataSource implements DataSource {

  /** Accepted for the library's sake; the stand-in cache never makes a reader wait. */
  public static final int FLAG_BLOCK_ON_CACHE = 1;
  /** Accepted for the library's sake; the stand-in always reads on from upstream after a cache error. */
  public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;
  /** Resources whose length upstream does not give are not cached. */
  public static final int FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS = 1 << 2;

  public static final class Factory implements DataSource.Factory {
    @Nullable private Cache cache;
    /**
     * Without setUpstreamDataSourceFactory this stub reads through a new DefaultHttpDataSource,
     * while ExoPlayer's factory has no upstream by default and reads from the cache only.
     */
    private DataSource.Factory upstreamDataSourceFactory = new DefaultHttpDataSource.Factory();
    private int flags;

    public Factory setCache(Cache cache) {
      this.cache = cache;
      return this;
    }

    public Factory setUpstreamDataSourceFactory(@Nullable DataSource.Factory upstreamDataSourceFactory) {
      this.upstreamDataSourceFactory = upstreamDataSourceFactory;
      return this;
    }

    public Factory setFlags(int flags) {
      this.flags = flags;
      return this;
    }

    @Override
    public CacheDataSource createDataSource() {
      if (cache == null) {
        throw new IllegalStateException("No cache set");
      }
      return new CacheDataSource(cache,
          upstreamDataSourceFactory == null ? null : upstreamDataSourceFactory.createDataSource(), flags);
    }
  }

  private final Cache cache;
  @Nullable private final DataSource upstream;
  private final int flags;

  @Nullable private InputStream cacheInput;
  private boolean readingUpstream;
  @Nullable private String key;
  @Nullable private File writeFile;
  @Nullable private OutputStream writeOutput;
  private long bytesWritten;
  private long upstreamLength;

  private CacheDataSource(Cache cache, @Nullable DataSource upstream, int flags) {
    this.cache = cache;
    this.upstream = upstream;
    this.flags = flags;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    if (cache.isCached(key, 0, C.LENGTH_UNSET)) {
      for (CacheSpan span : cache.getCachedSpans(key)) {
        cacheInput = new FileInputStream(span.file);
        return ContentMetadata.getContentLength(cache.getContentMetadata(key));
      }
    }
    if (upstream == null) {
      throw new IOException("Not cached and no upstream: " + key);
    }
    upstreamLength = upstream.open(dataSpec);
    readingUpstream = true;
    boolean cacheIt = upstreamLength != C.LENGTH_UNSET || (flags & FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS) == 0;
    if (cacheIt) {
      try {
        cache.removeResource(key);
        writeFile = cache.startFile(key, 0, upstreamLength);
        writeOutput = new FileOutputStream(writeFile);
        bytesWritten = 0;
      } catch (IOException e) {
        stopWriting();
      }
    }
    return upstreamLength;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    if (cacheInput != null) {
      int read = cacheInput.read(buffer, offset, length);
      return read < 0 ? C.RESULT_END_OF_INPUT : read;
    }
    if (!readingUpstream || upstream == null) {
      throw new IOException("Not open");
    }
    int read = upstream.read(buffer, offset, length);
    if (writeOutput != null) {
      try {
        if (read == C.RESULT_END_OF_INPUT) {
          commit();
        } else {
          writeOutput.write(buffer, offset, read);
          bytesWritten += read;
        }
      } catch (IOException e) {
        stopWriting();
      }
    }
    return read;
  }

  @Override
  public void close() throws IOException {
    try {
      if (cacheInput != null) {
        cacheInput.close();
      }
      if (readingUpstream && upstream != null) {
        upstream.close();
      }
    } finally {
      cacheInput = null;
      readingUpstream = false;
      // A resource not read to its end is not added to the cache.
      stopWriting();
    }
  }

  private void commit() throws IOException {
    OutputStream out = writeOutput;
    File file = writeFile;
    writeOutput = null;
    writeFile = null;
    out.close();
    if (upstreamLength != C.LENGTH_UNSET && bytesWritten != upstreamLength) {
      file.delete();
      return;
    }
    cache.commitFile(file, bytesWritten);
    cache.applyContentMetadataMutations(key,
        ContentMetadataMutations.setContentLength(new ContentMetadataMutations(), bytesWritten));
  }

  private void stopWriting() {
    if (writeOutput != null) {
      try {
        writeOutput.close();
      } catch (IOException ignored) {
        // The file is dropped anyway.
      }
    }
    if (writeFile != null) {
      writeFile.delete();
    }
    writeOutput = null;
    writeFile = null;
  }
}
