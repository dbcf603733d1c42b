/*
 * Static handler taking a queue navigator and a player; its body is empty, so calling it changes
 * nothing.
 */
package com.sydetra.music;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

public final class MediaQueueNavigatorDefaults {
  public static void $default$onCurrentMediaItemIndexChanged(
      MediaSessionConnector.QueueNavigator queueNavigator, Player player) {
  }
}
