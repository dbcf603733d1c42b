// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.DefaultHttpDataSource, which no registry
// here serves. Reads an http(s) URL with HttpURLConnection (GET, whole resource).
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.C;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a plain GET for the whole resource, with no Range header, compression handling or extra
 * request headers as ExoPlayer's DefaultHttpDataSource can send.
 */
public final class DefaultHttpDataSource implements HttpDataSource {

  public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
  public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;
  private static final int MAX_REDIRECTS = 20;

  public static final class Factory implements DataSource.Factory {
    @Nullable private String userAgent;
    private int connectTimeoutMs = DEFAULT_CONNECT_TIMEOUT_MILLIS;
    private int readTimeoutMs = DEFAULT_READ_TIMEOUT_MILLIS;
    private boolean allowCrossProtocolRedirects;

    public Factory setUserAgent(@Nullable String userAgent) {
      this.userAgent = userAgent;
      return this;
    }

    public Factory setConnectTimeoutMs(int connectTimeoutMs) {
      this.connectTimeoutMs = connectTimeoutMs;
      return this;
    }

    public Factory setReadTimeoutMs(int readTimeoutMs) {
      this.readTimeoutMs = readTimeoutMs;
      return this;
    }

    public Factory setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
      this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
      return this;
    }

    @Override
    public DefaultHttpDataSource createDataSource() {
      return new DefaultHttpDataSource(userAgent, connectTimeoutMs, readTimeoutMs, allowCrossProtocolRedirects);
    }
  }

  @Nullable private final String userAgent;
  private final int connectTimeoutMs;
  private final int readTimeoutMs;
  private final boolean allowCrossProtocolRedirects;
  @Nullable private HttpURLConnection connection;
  @Nullable private InputStream inputStream;

  private DefaultHttpDataSource(@Nullable String userAgent, int connectTimeoutMs, int readTimeoutMs,
      boolean allowCrossProtocolRedirects) {
    this.userAgent = userAgent;
    this.connectTimeoutMs = connectTimeoutMs;
    this.readTimeoutMs = readTimeoutMs;
    this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    URL url = new URL(dataSpec.uri.toString());
    for (int redirects = 0; ; redirects++) {
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      conn.setConnectTimeout(connectTimeoutMs);
      conn.setReadTimeout(readTimeoutMs);
      // HttpURLConnection follows redirects within one protocol itself; others are followed below.
      conn.setInstanceFollowRedirects(true);
      if (userAgent != null) {
        conn.setRequestProperty("User-Agent", userAgent);
      }
      connection = conn;
      int code = conn.getResponseCode();
      String location = conn.getHeaderField("Location");
      // Past 20 redirects, or for a cross-protocol redirect while those are not allowed, the 3xx
      // answer falls through to InvalidResponseCodeException below, where ExoPlayer's throws an
      // HttpDataSourceException instead.
      if (code >= 300 && code < 400 && location != null && allowCrossProtocolRedirects
          && redirects < MAX_REDIRECTS) {
        conn.disconnect();
        url = new URL(url, location);
        continue;
      }
      if (code < 200 || code > 299) {
        String message = conn.getResponseMessage();
        conn.disconnect();
        connection = null;
        throw new InvalidResponseCodeException(code, message);
      }
      inputStream = conn.getInputStream();
      long length = conn.getContentLengthLong();
      return length >= 0 ? length : C.LENGTH_UNSET;
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    if (inputStream == null) {
      throw new IOException("Not open");
    }
    int read = inputStream.read(buffer, offset, length);
    return read < 0 ? C.RESULT_END_OF_INPUT : read;
  }

  @Override
  public void close() throws IOException {
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } finally {
      inputStream = null;
      if (connection != null) {
        connection.disconnect();
        connection = null;
      }
    }
  }
}
