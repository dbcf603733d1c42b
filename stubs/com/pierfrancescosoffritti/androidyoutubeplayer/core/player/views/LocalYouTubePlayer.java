// Part of the android-youtube-player stand-in: the player YouTubePlayerView hands to its listeners. The
// library plays from YouTube's servers in a WebView, which cannot run here; this player only keeps time.
// A video id that is not shaped like a YouTube id (11 characters of A-Z, a-z, 0-9, '-' and '_') gives
// INVALID_PARAMETER_IN_REQUEST, as YouTube's player does. Nothing here can learn a video's real length,
// so each video gets a fixed plausible duration derived from its id: 120 to 300 whole seconds.
// States follow the web player: cue -> VIDEO_CUED; play -> BUFFERING, then PLAYING 200 ms later (with the
// duration); pause -> PAUSED; the end -> ENDED. While playing, the elapsed seconds advance with the main
// looper's clock (SystemClock.uptimeMillis()) and are reported about every 100 ms.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.os.Handler;
import android.os.SystemClock;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

final class LocalYouTubePlayer implements YouTubePlayer {

  private static final Pattern VIDEO_ID = Pattern.compile("[A-Za-z0-9_-]{11}");
  private static final long TICK_MS = 100;
  private static final long BUFFERING_MS = 200;
  private static final int MIN_DURATION_SECONDS = 120;
  private static final int DURATION_SPAN_SECONDS = 181;

  private final Handler handler;
  private final CopyOnWriteArraySet<YouTubePlayerListener> listeners = new CopyOnWriteArraySet<>();
  private final Runnable tick = this::onTick;
  private final Runnable startPlaying = this::startPlaying;

  private String videoId;
  private float durationSeconds;
  private PlayerState state = PlayerState.UNSTARTED;
  /** The elapsed seconds at baseUptimeMs; they advance from there while PLAYING. */
  private float positionSeconds;
  private long baseUptimeMs;

  LocalYouTubePlayer(Handler handler) {
    this.handler = handler;
  }

  /** Reports onReady to the listeners, as the web player does once its page has loaded. */
  void announceReady() {
    handler.post(() -> {
      for (YouTubePlayerListener listener : listeners) {
        listener.onReady(this);
      }
    });
  }

  @Override
  public void loadVideo(String videoId, float startSeconds) {
    if (setVideo(videoId, startSeconds)) {
      setState(PlayerState.UNSTARTED);
      play();
    }
  }

  @Override
  public void cueVideo(String videoId, float startSeconds) {
    if (setVideo(videoId, startSeconds)) {
      setState(PlayerState.VIDEO_CUED);
    }
  }

  /** Replaces the video; returns false, after reporting the error, for an id that is not a video id. */
  private boolean setVideo(String videoId, float startSeconds) {
    handler.removeCallbacks(tick);
    handler.removeCallbacks(startPlaying);
    if (videoId == null || !VIDEO_ID.matcher(videoId).matches()) {
      this.videoId = null;
      setState(PlayerState.UNSTARTED);
      for (YouTubePlayerListener listener : listeners) {
        listener.onError(this, PlayerError.INVALID_PARAMETER_IN_REQUEST);
      }
      return false;
    }
    this.videoId = videoId;
    durationSeconds = MIN_DURATION_SECONDS + Math.floorMod(videoId.hashCode(), DURATION_SPAN_SECONDS);
    setPosition(Math.max(0, Math.min(startSeconds, durationSeconds)));
    for (YouTubePlayerListener listener : listeners) {
      listener.onVideoId(this, videoId);
    }
    return true;
  }

  @Override
  public void play() {
    if (videoId == null || state == PlayerState.PLAYING || state == PlayerState.BUFFERING) {
      return;
    }
    if (positionSeconds >= durationSeconds) {
      setPosition(0);
    }
    setState(PlayerState.BUFFERING);
    handler.postDelayed(startPlaying, BUFFERING_MS);
  }

  private void startPlaying() {
    setPosition(positionSeconds);
    for (YouTubePlayerListener listener : listeners) {
      listener.onVideoDuration(this, durationSeconds);
    }
    setState(PlayerState.PLAYING);
    onTick();
  }

  @Override
  public void pause() {
    if (state != PlayerState.PLAYING && state != PlayerState.BUFFERING) {
      return;
    }
    setPosition(currentSecond());
    handler.removeCallbacks(tick);
    handler.removeCallbacks(startPlaying);
    setState(PlayerState.PAUSED);
  }

  @Override
  public void seekTo(float time) {
    if (videoId == null) {
      return;
    }
    setPosition(Math.max(0, Math.min(time, durationSeconds)));
    if (state == PlayerState.ENDED) {
      setState(PlayerState.PAUSED);
    }
    if (state == PlayerState.PLAYING) {
      handler.removeCallbacks(tick);
      onTick();
    } else {
      for (YouTubePlayerListener listener : listeners) {
        listener.onCurrentSecond(this, positionSeconds);
      }
    }
  }

  @Override
  public boolean addListener(YouTubePlayerListener listener) {
    return listeners.add(listener);
  }

  @Override
  public boolean removeListener(YouTubePlayerListener listener) {
    return listeners.remove(listener);
  }

  private void onTick() {
    float second = currentSecond();
    for (YouTubePlayerListener listener : listeners) {
      listener.onCurrentSecond(this, second);
    }
    if (state != PlayerState.PLAYING) {
      return;
    }
    if (second >= durationSeconds) {
      setPosition(durationSeconds);
      setState(PlayerState.ENDED);
      return;
    }
    long untilEndMs = (long) Math.ceil((durationSeconds - second) * 1000);
    handler.postDelayed(tick, Math.min(TICK_MS, untilEndMs));
  }

  private float currentSecond() {
    float second = positionSeconds;
    if (state == PlayerState.PLAYING) {
      second += (SystemClock.uptimeMillis() - baseUptimeMs) / 1000f;
    }
    return Math.min(second, durationSeconds);
  }

  private void setPosition(float seconds) {
    positionSeconds = seconds;
    baseUptimeMs = SystemClock.uptimeMillis();
  }

  private void setState(PlayerState state) {
    this.state = state;
    for (YouTubePlayerListener listener : listeners) {
      listener.onStateChange(this, state);
    }
  }
}
