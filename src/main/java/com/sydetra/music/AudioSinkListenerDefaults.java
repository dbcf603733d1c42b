/*
 * Static no-op bodies for four AudioSink.Listener callbacks; each ignores its listener and
 * arguments and returns at once.
 */
package com.sydetra.music;

import com.google.android.exoplayer2.audio.AudioSink;

/** Utility methods for {@link AudioSink} listener default implementations. */
public final class AudioSinkListenerDefaults {
  public static void onOffloadBufferFull(AudioSink.Listener listener) {}

  public static void onOffloadBufferEmptying(AudioSink.Listener listener) {}

  public static void onPositionAdvancing(AudioSink.Listener listener, long playoutStartSystemTimeMs) {}

  public static void onAudioSinkError(AudioSink.Listener listener,Exception e) {}
}
