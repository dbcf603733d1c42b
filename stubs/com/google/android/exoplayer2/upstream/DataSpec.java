// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.upstream.DataSpec, which no registry here serves.
// Names a resource to read: its URI and, for caching, an optional key.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import androidx.annotation.Nullable;

public final class DataSpec {

  public final Uri uri;
  /** The key a cache stores the resource under, or null to use the URI. */
  @Nullable public final String key;

  public DataSpec(Uri uri) {
    this(uri, null);
  }

  private DataSpec(Uri uri, @Nullable String key) {
    this.uri = uri;
    this.key = key;
  }

  public static final class Builder {
    private Uri uri;
    @Nullable private String key;

    public Builder setUri(Uri uri) {
      this.uri = uri;
      return this;
    }

    public Builder setKey(@Nullable String key) {
      this.key = key;
      return this;
    }

    public DataSpec build() {
      return new DataSpec(uri, key);
    }
  }
}
