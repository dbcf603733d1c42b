/*
 * Empty static default bodies for six MediaSourceEventListener callbacks, each taking the listener
 * as its first parameter so an implementation can forward to it. Every method ignores all its
 * arguments and returns, so forwarding means the event is dropped.
 */
package com.sydetra.music;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class ListenerDefaults {
  /**
   * Load start, completion and cancellation all take the same parameters, and all of them are
   * ignored.
   */
  public static void $default$onLoadStarted(
          MediaSourceEventListener _this,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {}

  public static void $default$onLoadCompleted(
          MediaSourceEventListener _this,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {}

  public static void $default$onLoadCanceled(
          MediaSourceEventListener _this,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {}

  /**
   * The IOException and the wasCanceled flag are discarded too; nothing is rethrown or logged.
   */
  public static void $default$onLoadError(
          MediaSourceEventListener _this,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
      IOException error,
      boolean wasCanceled) {}

  public static void $default$onUpstreamDiscarded(
          MediaSourceEventListener _this,
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      MediaLoadData mediaLoadData) {}

  /**
   * Format changes carry no load info, only the window, period and media data.
   */
  public static void $default$onDownstreamFormatChanged(
          MediaSourceEventListener _this,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId,
      MediaLoadData mediaLoadData) {}
}
