// Stand-in for android-youtube-player's
// com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBarListener, whose player
// runs YouTube's web player in a WebView and cannot run here. Told the second the user dragged the bar to.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views;

public interface YouTubePlayerSeekBarListener {

  void seekTo(float time);
}
