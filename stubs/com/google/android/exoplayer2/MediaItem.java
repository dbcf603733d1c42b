// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.MediaItem, which no registry here serves.
// Holds what the app sets through the builder: the URI, the custom cache key and the tag.
package com.google.android.exoplayer2;

import android.net.Uri;

import androidx.annotation.Nullable;

public final class MediaItem {

  /** The media id; empty unless set. */
  public final String mediaId;

  /** Where and how to load the media; null when the item has no URI. */
  @Nullable public final LocalConfiguration localConfiguration;

  /** The library's older name for {@link #localConfiguration}; the same object. */
  @Deprecated @Nullable public final LocalConfiguration playbackProperties;

  private MediaItem(String mediaId, @Nullable LocalConfiguration localConfiguration) {
    this.mediaId = mediaId;
    this.localConfiguration = localConfiguration;
    this.playbackProperties = localConfiguration;
  }

  public static final class LocalConfiguration {
    public final Uri uri;
    /** The key the cache stores the media under, or null to use the URI. */
    @Nullable public final String customCacheKey;
    /** The app's own object attached to the item. */
    @Nullable public final Object tag;

    LocalConfiguration(Uri uri, @Nullable String customCacheKey, @Nullable Object tag) {
      this.uri = uri;
      this.customCacheKey = customCacheKey;
      this.tag = tag;
    }
  }

  public static final class Builder {
    private String mediaId = "";
    @Nullable private Uri uri;
    @Nullable private String customCacheKey;
    @Nullable private Object tag;

    public Builder setMediaId(String mediaId) {
      this.mediaId = mediaId;
      return this;
    }

    public Builder setUri(@Nullable String uri) {
      return setUri(uri == null ? null : Uri.parse(uri));
    }

    public Builder setUri(@Nullable Uri uri) {
      this.uri = uri;
      return this;
    }

    public Builder setCustomCacheKey(@Nullable String customCacheKey) {
      this.customCacheKey = customCacheKey;
      return this;
    }

    public Builder setTag(@Nullable Object tag) {
      this.tag = tag;
      return this;
    }

    public MediaItem build() {
      LocalConfiguration configuration = uri == null ? null : new LocalConfiguration(uri, customCacheKey, tag);
      return new MediaItem(mediaId, configuration);
    }
  }
}
