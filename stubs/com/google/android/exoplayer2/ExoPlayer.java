// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ExoPlayer and its Builder, which no registry
// here serves. build() returns the stand-in player (ExoPlayerImpl), which reads the media's header for
// its duration and advances its position with the clock; it decodes nothing and plays no sound.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public interface ExoPlayer extends Player {

  /** Sets how the player would hold the device awake (one of C.WAKE_MODE_*). */
  void setWakeMode(int wakeMode);

  final class Builder {
    private final Context context;
    private MediaSource.Factory mediaSourceFactory;
    private TrackSelector trackSelector;
    private boolean usePlatformDiagnostics = true;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setMediaSourceFactory(MediaSource.Factory mediaSourceFactory) {
      this.mediaSourceFactory = mediaSourceFactory;
      return this;
    }

    public Builder setTrackSelector(TrackSelector trackSelector) {
      this.trackSelector = trackSelector;
      return this;
    }

    public Builder setUsePlatformDiagnostics(boolean usePlatformDiagnostics) {
      this.usePlatformDiagnostics = usePlatformDiagnostics;
      return this;
    }

    /** Builds a player whose events arrive on the calling thread's looper (the main looper if none). */
    public ExoPlayer build() {
      if (mediaSourceFactory == null) {
        mediaSourceFactory = new DefaultMediaSourceFactory(context);
      }
      if (trackSelector == null) {
        trackSelector = new DefaultTrackSelector(context);
      }
      Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
      return new ExoPlayerImpl(mediaSourceFactory, looper);
    }
  }
}
