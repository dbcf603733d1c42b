// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.PlaybackException, which no registry here serves.
// Thrown to Player.Listener.onPlayerError when the stand-in player cannot open or read its media.
package com.google.android.exoplayer2;

import android.os.SystemClock;

import androidx.annotation.Nullable;

public class PlaybackException extends Exception {

  public static final int ERROR_CODE_UNSPECIFIED = 1000;
  public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;
  public static final int ERROR_CODE_IO_NETWORK_CONNECTION_FAILED = 2001;
  public static final int ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT = 2002;
  public static final int ERROR_CODE_IO_BAD_HTTP_STATUS = 2004;
  public static final int ERROR_CODE_IO_FILE_NOT_FOUND = 2005;
  public static final int ERROR_CODE_PARSING_CONTAINER_MALFORMED = 3001;
  public static final int ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED = 3003;

  /** One of the ERROR_CODE_* constants. */
  public final int errorCode;

  /** The value of SystemClock.elapsedRealtime() when the error was created. */
  public final long timestampMs;

  public PlaybackException(@Nullable String message, @Nullable Throwable cause, int errorCode) {
    super(message, cause);
    this.errorCode = errorCode;
    this.timestampMs = SystemClock.elapsedRealtime();
  }
}
