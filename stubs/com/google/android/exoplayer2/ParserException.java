// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ParserException, which no registry here serves.
// Raised by the stand-in's header reader when media is malformed or in a format it does not read.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import java.io.IOException;

public class ParserException extends IOException {

  /** Whether the content is malformed (true) or just uses something the parser does not support. */
  public final boolean contentIsMalformed;

  protected ParserException(@Nullable String message, @Nullable Throwable cause, boolean contentIsMalformed) {
    super(message, cause);
    this.contentIsMalformed = contentIsMalformed;
  }

  public static ParserException createForMalformedContainer(@Nullable String message, @Nullable Throwable cause) {
    return new ParserException(message, cause, true);
  }

  public static ParserException createForUnsupportedContainerFeature(@Nullable String message) {
    return new ParserException(message, null, false);
  }
}
