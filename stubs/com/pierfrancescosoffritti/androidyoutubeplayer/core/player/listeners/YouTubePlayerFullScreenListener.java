// Stand-in for android-youtube-player's
// com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener, whose
// player runs YouTube's web player in a WebView and cannot run here. Told when the view enters or leaves
// full screen.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

public interface YouTubePlayerFullScreenListener {

  void onYouTubePlayerEnterFullScreen();

  void onYouTubePlayerExitFullScreen();
}
