// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.trackselection.DefaultTrackSelector, which no
// registry here serves. The stand-in player renders no tracks, so there is nothing to select.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector extends TrackSelector {

  public DefaultTrackSelector(Context context) {}
}
