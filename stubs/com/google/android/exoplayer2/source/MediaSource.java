// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.source.MediaSource, which no registry here serves.
// In the stand-in a media source is one media item plus the data source its bytes are read through.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSource {

  /** Creates media sources for media items. */
  interface Factory {
    MediaSource createMediaSource(MediaItem mediaItem);
  }

  /** Identifies a period of a media source; only named by the app. */
  final class MediaPeriodId {}

  MediaItem getMediaItem();

  /** Stand-in only: a new data source the player reads this source's media through. */
  DataSource createDataSource();
}
