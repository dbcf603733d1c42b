// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.C (constants), which no registry here serves.
// Only the constants the app and this stand-in use.
package com.google.android.exoplayer2;

public final class C {

  /** A time that is not known or not set. */
  public static final long TIME_UNSET = Long.MIN_VALUE + 1;

  /** A length that is not known or not set. */
  public static final int LENGTH_UNSET = -1;

  /** Returned by a read when the end of the input has been reached. */
  public static final int RESULT_END_OF_INPUT = -1;

  public static final int WAKE_MODE_NONE = 0;
  public static final int WAKE_MODE_LOCAL = 1;
  public static final int WAKE_MODE_NETWORK = 2;

  private C() {}
}
