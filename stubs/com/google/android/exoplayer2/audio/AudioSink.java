// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.audio.AudioSink, which no registry here serves.
// Only named by the app (AudioSinkListenerDefaults); the stand-in player outputs no audio.
package com.google.android.exoplayer2.audio;

public interface AudioSink {

  interface Listener {}
}
