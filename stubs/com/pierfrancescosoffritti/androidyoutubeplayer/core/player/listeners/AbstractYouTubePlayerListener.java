// Stand-in for android-youtube-player's
// com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener, whose
// player runs YouTube's web player in a WebView and cannot run here. Every event does nothing unless overridden.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {

  @Override
  public void onReady(YouTubePlayer youTubePlayer) {}

  @Override
  public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {}

  @Override
  public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {}

  @Override
  public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {}

  @Override
  public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {}

  @Override
  public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {}
}
