// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.trackselection.TrackSelector, which no registry
// here serves. The stand-in player renders no tracks, so there is nothing to select.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {}
