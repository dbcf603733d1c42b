// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.Timeline, which no registry here serves.
// The stand-in player plays one item at a time, so a timeline here only says how many windows it has.
package com.google.android.exoplayer2;

public abstract class Timeline {

  /** Returns the number of windows (media items) in the timeline. */
  public abstract int getWindowCount();
}
