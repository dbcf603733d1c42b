// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.DefaultDataSource, which no registry
// here serves. Reads a local file (a path or file:// URI), a content:// or android.resource:// URI
// through the ContentResolver, an asset:/// URI, and hands http(s) URIs to an HTTP data source.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads each resource whole and always from its start, since this DataSpec carries no position or
 * length, unlike ExoPlayer's DefaultDataSource, which reads ranges.
 */
public final class DefaultDataSource implements DataSource {

  public static final class Factory implements DataSource.Factory {
    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;

    public Factory(Context context) {
      this(context, new DefaultHttpDataSource.Factory());
    }

    /** baseDataSourceFactory reads the http(s) URIs. */
    public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
      this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
      this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DefaultDataSource createDataSource() {
      return new DefaultDataSource(context, baseDataSourceFactory.createDataSource());
    }
  }

  private final Context context;
  private final DataSource baseDataSource;
  @Nullable private DataSource openedHttp;
  @Nullable private InputStream inputStream;

  private DefaultDataSource(Context context, DataSource baseDataSource) {
    this.context = context;
    this.baseDataSource = baseDataSource;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    Uri uri = dataSpec.uri;
    String scheme = uri.getScheme();
    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
      openedHttp = baseDataSource;
      return baseDataSource.open(dataSpec);
    }
    if (scheme == null || "file".equals(scheme)) {
      File file = new File(uri.getPath() == null ? uri.toString() : uri.getPath());
      if (!file.isFile()) {
        throw new FileNotFoundException(file.getPath());
      }
      inputStream = new FileInputStream(file);
      return file.length();
    }
    if ("asset".equals(scheme)) {
      String path = uri.getPath() == null ? "" : uri.getPath();
      inputStream = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
      return C.LENGTH_UNSET;
    }
    if ("content".equals(scheme) || "android.resource".equals(scheme)) {
      long length = C.LENGTH_UNSET;
      try (AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
        if (descriptor != null && descriptor.getLength() >= 0) {
          length = descriptor.getLength();
        }
      } catch (IOException | RuntimeException e) {
        // The length stays unknown; opening the stream below decides whether the resource exists.
      }
      inputStream = context.getContentResolver().openInputStream(uri);
      if (inputStream == null) {
        throw new FileNotFoundException(uri.toString());
      }
      return length;
    }
    // Schemes that ExoPlayer's DefaultDataSource also reads, such as data: and udp:, end here with
    // an IOException.
    throw new IOException("Unsupported URI scheme: " + uri);
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    if (openedHttp != null) {
      return openedHttp.read(buffer, offset, length);
    }
    if (inputStream == null) {
      throw new IOException("Not open");
    }
    int read = inputStream.read(buffer, offset, length);
    return read < 0 ? C.RESULT_END_OF_INPUT : read;
  }

  @Override
  public void close() throws IOException {
    try {
      if (openedHttp != null) {
        openedHttp.close();
      }
      if (inputStream != null) {
        inputStream.close();
      }
    } finally {
      openedHttp = null;
      inputStream = null;
    }
  }
}
