// Stand-in for android-youtube-player's
// com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener, whose player
// runs YouTube's web player in a WebView and cannot run here. The events the stand-in player reports.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface YouTubePlayerListener {

  /** The player can take commands from now on. */
  void onReady(YouTubePlayer youTubePlayer);

  void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state);

  void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error);

  /** Called about every 100 ms while playing, and after a seek, with the elapsed seconds. */
  void onCurrentSecond(YouTubePlayer youTubePlayer, float second);

  /** The video's length in seconds, once playing starts. */
  void onVideoDuration(YouTubePlayer youTubePlayer, float duration);

  void onVideoId(YouTubePlayer youTubePlayer, String videoId);
}
