// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.source.MediaSourceEventListener, which no
// registry here serves. Only named by the app (ListenerDefaults); the stand-in player reports no load events.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {}
