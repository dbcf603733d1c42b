// Stand-in for android-youtube-player's com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer,
// whose player runs YouTube's web player in a WebView and cannot run here. The members the app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

public interface YouTubePlayer {

  /** Loads the video and plays it from startSeconds. */
  void loadVideo(String videoId, float startSeconds);

  /** Loads the video, ready to play from startSeconds, without playing it. */
  void cueVideo(String videoId, float startSeconds);

  void play();

  void pause();

  /** Moves to the given second of the video. */
  void seekTo(float time);

  boolean addListener(YouTubePlayerListener listener);

  boolean removeListener(YouTubePlayerListener listener);
}
