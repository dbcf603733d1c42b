// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.source.DefaultMediaSourceFactory, which no
// registry here serves. Every item becomes a progressive source read through the given data source factory.
package com.google.android.exoplayer2.source;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

/**
 * Every media item becomes a bare progressive source read through the data source factory, with
 * none of ExoPlayer's DASH, HLS or SmoothStreaming handling.
 */
public final class DefaultMediaSourceFactory implements MediaSource.Factory {

  private final DataSource.Factory dataSourceFactory;

  public DefaultMediaSourceFactory(Context context) {
    this(new DefaultDataSource.Factory(context));
  }

  public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory) {
    this.dataSourceFactory = dataSourceFactory;
  }

  @Override
  public MediaSource createMediaSource(MediaItem mediaItem) {
    if (mediaItem.localConfiguration == null) {
      throw new IllegalArgumentException("MediaItem has no URI");
    }
    return new ProgressiveSource(mediaItem, dataSourceFactory);
  }

  private static final class ProgressiveSource implements MediaSource {
    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;

    ProgressiveSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
      this.mediaItem = mediaItem;
      this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public MediaItem getMediaItem() {
      return mediaItem;
    }

    @Override
    public DataSource createDataSource() {
      return dataSourceFactory.createDataSource();
    }
  }
}
