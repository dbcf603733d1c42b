// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.extractor.Extractor, which no registry here
// serves. Only named by the app's extractor factories; the stand-in player reads durations itself.
package com.google.android.exoplayer2.extractor;

public interface Extractor {}
