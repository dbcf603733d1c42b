// Part of the ExoPlayer 2 stand-in: the player ExoPlayer.Builder.build() returns. It plays as far as the
// app can tell and no further: prepare() opens the item through its data source on a loader thread and
// reads the header for the duration (MediaHeaderReader), reporting BUFFERING, then READY; the rest of the
// media is read through (filling a cache the data source may write to, and the buffered position); the
// position advances with SystemClock.uptimeMillis() while playing; a main-looper Handler ends playback
// at the duration (or starts over under a repeat mode); a missing or unreadable source gives
// onPlayerError and STATE_IDLE. Nothing is decoded and no sound is made.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

final class ExoPlayerImpl implements ExoPlayer {

  private static final int READ_BUFFER_SIZE = 16 * 1024;

  private interface ListenerEvent {
    void invoke(Listener listener);
  }

  private final MediaSource.Factory mediaSourceFactory;
  private final Handler handler;
  private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
  private final ArrayDeque<Runnable> pendingEvents = new ArrayDeque<>();
  private final Runnable endOfMediaCheck = this::checkEndOfMedia;
  private boolean flushingEvents;

  @Nullable private MediaItem mediaItem;
  @Nullable private MediaSource mediaSource;
  @Nullable private Load load;
  @Nullable private PlaybackException playerError;
  private int playbackState = STATE_IDLE;
  private boolean playWhenReady;
  /** playWhenReady and STATE_READY: the position is advancing. */
  private boolean isPlaying;
  private int repeatMode = REPEAT_MODE_OFF;
  private float volume = 1f;
  private int wakeMode = C.WAKE_MODE_NONE;

  private long durationMs = C.TIME_UNSET;
  /** The position at positionUptimeMs; it advances from there while isPlaying. */
  private long positionMs;
  private long positionUptimeMs;

  ExoPlayerImpl(MediaSource.Factory mediaSourceFactory, Looper looper) {
    this.mediaSourceFactory = mediaSourceFactory;
    this.handler = new Handler(looper);
  }

  @Override
  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(Listener listener) {
    listeners.remove(listener);
  }

  @Override
  public void setMediaItem(MediaItem mediaItem) {
    cancelLoad();
    this.mediaItem = mediaItem;
    this.mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
    durationMs = C.TIME_UNSET;
    playerError = null;
    setPosition(0);
    queueTimelineChanged(TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED);
    queue(listener -> listener.onMediaItemTransition(mediaItem, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED));
    if (playbackState != STATE_IDLE) {
      // A prepared player loads the new item at once.
      setPlaybackState(STATE_BUFFERING);
      startLoad();
    }
    scheduleEndOfMediaCheck();
    flushEvents();
  }

  @Override
  public void prepare() {
    if (playbackState != STATE_IDLE) {
      return;
    }
    playerError = null;
    if (mediaSource == null) {
      setPlaybackState(STATE_ENDED);
    } else {
      setPlaybackState(STATE_BUFFERING);
      startLoad();
    }
    flushEvents();
  }

  @Override
  public void play() {
    setPlayWhenReady(true);
  }

  @Override
  public void pause() {
    setPlayWhenReady(false);
  }

  @Override
  public void release() {
    freezePosition();
    cancelLoad();
    handler.removeCallbacksAndMessages(null);
    listeners.clear();
    pendingEvents.clear();
    playWhenReady = false;
    playbackState = STATE_IDLE;
    isPlaying = false;
  }

  private void setPlayWhenReady(boolean playWhenReady) {
    if (this.playWhenReady == playWhenReady) {
      return;
    }
    freezePosition();
    this.playWhenReady = playWhenReady;
    queue(listener -> listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST));
    updateIsPlaying();
    scheduleEndOfMediaCheck();
    flushEvents();
  }

  @Override
  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  @Override
  public int getPlaybackState() {
    return playbackState;
  }

  @Override
  public boolean isPlaying() {
    return isPlaying;
  }

  @Nullable
  @Override
  public PlaybackException getPlayerError() {
    return playerError;
  }

  @Override
  public void seekTo(long positionMs) {
    if (mediaItem == null) {
      return;
    }
    long target = Math.max(0, positionMs);
    if (durationMs != C.TIME_UNSET) {
      target = Math.min(target, durationMs);
    }
    setPosition(target);
    queue(listener -> listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK));
    if (playbackState == STATE_ENDED) {
      setPlaybackState(load != null && load.info != null ? STATE_READY : STATE_BUFFERING);
    }
    scheduleEndOfMediaCheck();
    flushEvents();
  }

  @Override
  public void setRepeatMode(int repeatMode) {
    // Unlike the library's player, this stores the mode without queuing onRepeatModeChanged, so
    // listeners hear of it only at the next end of media.
    this.repeatMode = repeatMode;
  }

  @Override
  public int getRepeatMode() {
    return repeatMode;
  }

  @Override
  public void setVolume(float volume) {
    // The value is clamped to 0..1 as the library does, but nothing here reads it again, and no
    // onVolumeChanged event is sent, unlike the library.
    this.volume = Math.max(0f, Math.min(1f, volume));
  }

  @Override
  public void setWakeMode(int wakeMode) {
    // Only stored: the library's player holds a PowerManager wake lock for WAKE_MODE_LOCAL, and
    // also a Wi-Fi lock for WAKE_MODE_NETWORK, while playing; this stub takes no lock.
    this.wakeMode = wakeMode;
  }

  @Override
  public long getDuration() {
    return durationMs;
  }

  @Override
  public long getCurrentPosition() {
    long position = positionMs;
    if (isPlaying) {
      position += SystemClock.uptimeMillis() - positionUptimeMs;
    }
    if (durationMs != C.TIME_UNSET && position > durationMs) {
      position = durationMs;
    }
    return position;
  }

  @Override
  public long getBufferedPosition() {
    long position = getCurrentPosition();
    Load current = load;
    if (current == null || current.info == null || durationMs == C.TIME_UNSET) {
      return position;
    }
    if (current.completed) {
      return durationMs;
    }
    long length = current.contentLength;
    if (length <= 0) {
      return position;
    }
    // Unlike the library, which reports how far media samples are buffered, this scales the byte
    // share linearly onto the duration: 250000 of 1000000 bytes of a 200000 ms item gives 50000
    // ms, or the current position if that is further.
    return Math.max(position, Math.min(durationMs, durationMs * current.bytesLoaded / length));
  }

  @Nullable
  @Override
  public MediaItem getCurrentMediaItem() {
    return mediaItem;
  }

  @Override
  public boolean isPlayingAd() {
    return false;
  }

  @Override
  public boolean isCurrentWindowDynamic() {
    // Always false here, even for a live stream, where the library reports true for a window that
    // may still change.
    return false;
  }

  // Playback clock and state.

  private void setPosition(long positionMs) {
    this.positionMs = positionMs;
    this.positionUptimeMs = SystemClock.uptimeMillis();
  }

  /** Pins the position where it is now, before whether it advances changes. */
  private void freezePosition() {
    setPosition(getCurrentPosition());
  }

  private void setPlaybackState(int playbackState) {
    if (this.playbackState == playbackState) {
      return;
    }
    freezePosition();
    this.playbackState = playbackState;
    queue(listener -> listener.onPlaybackStateChanged(playbackState));
    updateIsPlaying();
    scheduleEndOfMediaCheck();
  }

  private void updateIsPlaying() {
    boolean playing = playWhenReady && playbackState == STATE_READY;
    if (playing != isPlaying) {
      isPlaying = playing;
      queue(listener -> listener.onIsPlayingChanged(playing));
    }
  }

  private void scheduleEndOfMediaCheck() {
    handler.removeCallbacks(endOfMediaCheck);
    if (isPlaying && durationMs != C.TIME_UNSET) {
      handler.postDelayed(endOfMediaCheck, Math.max(0, durationMs - getCurrentPosition()));
    }
  }

  private void checkEndOfMedia() {
    if (!isPlaying || durationMs == C.TIME_UNSET) {
      return;
    }
    if (getCurrentPosition() < durationMs) {
      scheduleEndOfMediaCheck();
      return;
    }
    if (repeatMode != REPEAT_MODE_OFF) {
      MediaItem item = mediaItem;
      setPosition(0);
      queue(listener -> listener.onPositionDiscontinuity(DISCONTINUITY_REASON_AUTO_TRANSITION));
      queue(listener -> listener.onMediaItemTransition(item, MEDIA_ITEM_TRANSITION_REASON_REPEAT));
      scheduleEndOfMediaCheck();
    } else {
      setPlaybackState(STATE_ENDED);
    }
    flushEvents();
  }

  // Events: queued, then delivered in order; events raised by a listener wait for the ones before them.

  private void queue(ListenerEvent event) {
    pendingEvents.add(() -> {
      for (Listener listener : listeners) {
        event.invoke(listener);
      }
    });
  }

  private void queueTimelineChanged(int reason) {
    Timeline timeline = new ItemTimeline();
    queue(listener -> listener.onTimelineChanged(timeline, reason));
  }

  private void flushEvents() {
    if (flushingEvents) {
      return;
    }
    flushingEvents = true;
    try {
      Runnable event;
      while ((event = pendingEvents.poll()) != null) {
        event.run();
      }
    } finally {
      flushingEvents = false;
    }
  }

  // Loading.

  private void startLoad() {
    cancelLoad();
    load = new Load(mediaSource);
    Thread thread = new Thread(load, "ExoPlayer:Loader");
    thread.setDaemon(true);
    thread.start();
  }

  private void cancelLoad() {
    if (load != null) {
      load.canceled = true;
      load = null;
    }
  }

  private void onHeaderRead(Load source, MediaHeaderReader.Info info) {
    if (source != load) {
      return;
    }
    source.info = info;
    durationMs = info.durationUs == C.TIME_UNSET ? C.TIME_UNSET : info.durationUs / 1000;
    if (durationMs != C.TIME_UNSET && positionMs > durationMs) {
      setPosition(durationMs);
    }
    queueTimelineChanged(TIMELINE_CHANGE_REASON_SOURCE_UPDATE);
    if (playbackState == STATE_BUFFERING) {
      setPlaybackState(STATE_READY);
    }
    scheduleEndOfMediaCheck();
    flushEvents();
  }

  private void onLoadCompleted(Load source) {
    if (source != load) {
      return;
    }
    source.completed = true;
    if (durationMs == C.TIME_UNSET && source.info != null) {
      long durationUs = source.info.durationUsForLength(source.bytesLoaded);
      if (durationUs != C.TIME_UNSET) {
        durationMs = durationUs / 1000;
        queueTimelineChanged(TIMELINE_CHANGE_REASON_SOURCE_UPDATE);
        scheduleEndOfMediaCheck();
      }
    }
    flushEvents();
  }

  private void onLoadError(Load source, Exception cause) {
    if (source != load) {
      return;
    }
    load = null;
    PlaybackException error = new PlaybackException("Source error", cause, errorCodeFor(cause));
    playerError = error;
    // The library also tells listeners through onPlayerErrorChanged, and again when the error is
    // cleared; this stub sends only onPlayerError.
    queue(listener -> listener.onPlayerError(error));
    setPlaybackState(STATE_IDLE);
    flushEvents();
  }

  private static int errorCodeFor(Exception cause) {
    if (cause instanceof ParserException) {
      return ((ParserException) cause).contentIsMalformed
          ? PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED
          : PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED;
    }
    if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
      return PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS;
    }
    if (cause instanceof FileNotFoundException) {
      return PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND;
    }
    if (cause instanceof SocketTimeoutException) {
      return PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT;
    }
    if (cause instanceof SocketException || cause instanceof UnknownHostException) {
      return PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED;
    }
    if (cause instanceof IOException) {
      return PlaybackException.ERROR_CODE_IO_UNSPECIFIED;
    }
    return PlaybackException.ERROR_CODE_UNSPECIFIED;
  }

  /** Reads one item on a loader thread and reports back on the player's looper. */
  private final class Load implements Runnable {
    private final MediaSource source;
    volatile boolean canceled;
    volatile long bytesLoaded;
    volatile long contentLength = C.LENGTH_UNSET;
    // Main thread only.
    @Nullable MediaHeaderReader.Info info;
    boolean completed;

    Load(MediaSource source) {
      this.source = source;
    }

    @Override
    public void run() {
      DataSource dataSource = source.createDataSource();
      MediaItem.LocalConfiguration configuration = source.getMediaItem().localConfiguration;
      DataSpec dataSpec = new DataSpec.Builder()
          .setUri(configuration.uri)
          .setKey(configuration.customCacheKey)
          .build();
      try {
        contentLength = dataSource.open(dataSpec);
        InputStream input = new CountingInput(dataSource);
        MediaHeaderReader.Info header = MediaHeaderReader.read(input, contentLength);
        handler.post(() -> onHeaderRead(this, header));
        byte[] buffer = new byte[READ_BUFFER_SIZE];
        // The library's player buffers only a limited span ahead of the position, set by its load
        // control, while this loop reads the whole item at once whatever the position.
        while (!canceled && input.read(buffer) != -1) {
          // Reading on fills the buffered position (and any cache behind the data source).
        }
        if (!canceled) {
          handler.post(() -> onLoadCompleted(this));
        }
      } catch (IOException | RuntimeException e) {
        if (!canceled) {
          handler.post(() -> onLoadError(this, e));
        }
      } finally {
        try {
          dataSource.close();
        } catch (IOException ignored) {
          // Nothing more is read from it.
        }
      }
    }

    /** The data source as a stream, counting the bytes loaded. */
    private final class CountingInput extends InputStream {
      private final DataSource dataSource;
      private final byte[] single = new byte[1];

      CountingInput(DataSource dataSource) {
        this.dataSource = dataSource;
      }

      @Override
      public int read() throws IOException {
        return read(single, 0, 1) == -1 ? -1 : single[0] & 0xFF;
      }

      @Override
      public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
          return 0;
        }
        int read;
        do {
          read = dataSource.read(buffer, offset, length);
        } while (read == 0);
        if (read == C.RESULT_END_OF_INPUT) {
          return -1;
        }
        bytesLoaded += read;
        return read;
      }
    }
  }

  /** The timeline of the one item the player holds. */
  private static final class ItemTimeline extends Timeline {
    @Override
    public int getWindowCount() {
      return 1;
    }
  }
}
