// Stand-in for ExoPlayer 2's media-session extension class
// com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector, which no registry here serves.
// It connects a real androidx.media MediaSessionCompat to a Player: once a player is set, the session's
// transport controls (play, pause, seek) and media buttons act on the player (a MediaButtonEventHandler
// sees media buttons first), and the session's playback state and metadata follow the player's events.
package com.google.android.exoplayer2.ext.mediasession;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public final class MediaSessionConnector {

  /** Gives the session's metadata for the player's current item. */
  public interface MediaMetadataProvider {
    MediaMetadataCompat getMetadata(Player player);
  }

  /** Handles a media button event before the connector does; returns true if it handled it. */
  public interface MediaButtonEventHandler {
    boolean onMediaButtonEvent(Player player, Intent mediaButtonEvent);
  }

  /** Keeps a queue in the session; only named by the app (MediaQueueNavigatorDefaults). */
  public interface QueueNavigator {
    default void onCurrentMediaItemIndexChanged(Player player) {}
  }

  private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY
      | PlaybackStateCompat.ACTION_PAUSE
      | PlaybackStateCompat.ACTION_PLAY_PAUSE
      | PlaybackStateCompat.ACTION_SEEK_TO;

  private final MediaSessionCompat mediaSession;

  private final PlayerListener playerListener = new PlayerListener();
  private final SessionCallback sessionCallback = new SessionCallback();
  @Nullable private Player player;
  @Nullable private MediaMetadataProvider mediaMetadataProvider;
  @Nullable private MediaButtonEventHandler mediaButtonEventHandler;

  public MediaSessionConnector(MediaSessionCompat mediaSession) {
    this.mediaSession = mediaSession;
  }

  /** Connects the player to the session; null disconnects the current one. */
  public void setPlayer(@Nullable Player player) {
    if (this.player != null) {
      this.player.removeListener(playerListener);
    }
    this.player = player;
    if (player == null) {
      mediaSession.setCallback(null);
      return;
    }
    player.addListener(playerListener);
    Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    mediaSession.setCallback(sessionCallback, new Handler(looper));
    invalidateMediaSessionPlaybackState();
    invalidateMediaSessionMetadata();
  }

  public void setMediaMetadataProvider(@Nullable MediaMetadataProvider mediaMetadataProvider) {
    this.mediaMetadataProvider = mediaMetadataProvider;
    invalidateMediaSessionMetadata();
  }

  public void setMediaButtonEventHandler(@Nullable MediaButtonEventHandler mediaButtonEventHandler) {
    this.mediaButtonEventHandler = mediaButtonEventHandler;
  }

  /** Sets the session's metadata from the provider again. */
  public void invalidateMediaSessionMetadata() {
    if (player == null || mediaMetadataProvider == null) {
      return;
    }
    mediaSession.setMetadata(mediaMetadataProvider.getMetadata(player));
  }

  /** Sets the session's playback state from the player again. */
  public void invalidateMediaSessionPlaybackState() {
    Player current = player;
    PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setActions(ACTIONS);
    if (current == null) {
      mediaSession.setPlaybackState(builder.setState(PlaybackStateCompat.STATE_NONE, 0, 0).build());
      return;
    }
    PlaybackException error = current.getPlayerError();
    int state;
    switch (current.getPlaybackState()) {
      case Player.STATE_BUFFERING:
        state = current.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
        break;
      case Player.STATE_READY:
        state = current.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        break;
      case Player.STATE_ENDED:
        state = PlaybackStateCompat.STATE_STOPPED;
        break;
      default:
        state = error != null ? PlaybackStateCompat.STATE_ERROR : PlaybackStateCompat.STATE_NONE;
        break;
    }
    if (state == PlaybackStateCompat.STATE_ERROR) {
      builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, String.valueOf(error.getMessage()));
    }
    builder.setBufferedPosition(current.getBufferedPosition());
    mediaSession.setPlaybackState(builder
        .setState(state, current.getCurrentPosition(), current.isPlaying() ? 1f : 0f, SystemClock.elapsedRealtime())
        .build());
  }

  private final class PlayerListener implements Player.Listener {
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
      invalidateMediaSessionMetadata();
      invalidateMediaSessionPlaybackState();
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
      invalidateMediaSessionMetadata();
      invalidateMediaSessionPlaybackState();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
      invalidateMediaSessionPlaybackState();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
      invalidateMediaSessionPlaybackState();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
      invalidateMediaSessionPlaybackState();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
      invalidateMediaSessionPlaybackState();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
      invalidateMediaSessionPlaybackState();
    }
  }

  private final class SessionCallback extends MediaSessionCompat.Callback {
    @Override
    public void onPlay() {
      if (player == null) {
        return;
      }
      if (player.getPlaybackState() == Player.STATE_IDLE) {
        player.prepare();
      } else if (player.getPlaybackState() == Player.STATE_ENDED) {
        player.seekTo(0);
      }
      player.play();
    }

    @Override
    public void onPause() {
      if (player != null) {
        player.pause();
      }
    }

    @Override
    public void onSeekTo(long positionMs) {
      if (player != null) {
        player.seekTo(positionMs);
      }
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
      if (player != null && mediaButtonEventHandler != null
          && mediaButtonEventHandler.onMediaButtonEvent(player, mediaButtonEvent)) {
        return true;
      }
      // Unhandled buttons go to the default handling, which calls onPlay, onPause and the rest above.
      return super.onMediaButtonEvent(mediaButtonEvent);
    }
  }
}
