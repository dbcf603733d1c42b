// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.Player, which no registry here serves.
// The members the app, the media-session connector and the stand-in player use.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

public interface Player {

  /** No media is prepared, or preparing failed. */
  int STATE_IDLE = 1;
  /** The player is loading and cannot play from the current position yet. */
  int STATE_BUFFERING = 2;
  /** The player can play from the current position at once. */
  int STATE_READY = 3;
  /** The player has played to the end of the media. */
  int STATE_ENDED = 4;

  int REPEAT_MODE_OFF = 0;
  int REPEAT_MODE_ONE = 1;
  int REPEAT_MODE_ALL = 2;

  int MEDIA_ITEM_TRANSITION_REASON_REPEAT = 0;
  int MEDIA_ITEM_TRANSITION_REASON_AUTO = 1;
  int MEDIA_ITEM_TRANSITION_REASON_SEEK = 2;
  int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;

  int TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED = 0;
  int TIMELINE_CHANGE_REASON_SOURCE_UPDATE = 1;

  int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

  int DISCONTINUITY_REASON_AUTO_TRANSITION = 0;
  int DISCONTINUITY_REASON_SEEK = 1;

  /** Player events; every method does nothing unless overridden. */
  interface Listener {
    default void onTimelineChanged(Timeline timeline, int reason) {}

    default void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {}

    default void onPlaybackStateChanged(int playbackState) {}

    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

    default void onIsPlayingChanged(boolean isPlaying) {}

    default void onPositionDiscontinuity(int reason) {}

    default void onPlayerError(PlaybackException error) {}
  }

  void addListener(Listener listener);

  void removeListener(Listener listener);

  /** Replaces the current item; a prepared player starts loading it at once. */
  void setMediaItem(MediaItem mediaItem);

  /** Starts loading the current item. Does nothing unless the state is {@link #STATE_IDLE}. */
  void prepare();

  void play();

  void pause();

  /** Stops loading and playing for good; the player reports nothing after it. */
  void release();

  boolean getPlayWhenReady();

  int getPlaybackState();

  /** Whether the position is advancing: play was asked for and the player is ready. */
  boolean isPlaying();

  @Nullable
  PlaybackException getPlayerError();

  void seekTo(long positionMs);

  void setRepeatMode(int repeatMode);

  int getRepeatMode();

  /** Sets the volume, 0 (silent) to 1 (unchanged). */
  void setVolume(float volume);

  /** The media duration in milliseconds, or {@link C#TIME_UNSET} while it is not known. */
  long getDuration();

  long getCurrentPosition();

  /** The position up to which media has been loaded, in milliseconds. */
  long getBufferedPosition();

  @Nullable
  MediaItem getCurrentMediaItem();

  boolean isPlayingAd();

  boolean isCurrentWindowDynamic();
}
