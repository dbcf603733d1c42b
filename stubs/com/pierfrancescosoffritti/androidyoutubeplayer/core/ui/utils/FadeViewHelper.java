// Stand-in for android-youtube-player's
// com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils.FadeViewHelper, whose player runs YouTube's
// web player in a WebView and cannot run here. Fades a controls view: it shows while a video loads or has
// ended, hides by itself 3 s after it was shown during playback, and toggleVisibility() shows or hides it
// once a video is cued, playing or paused. A disabled helper leaves the view alone.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

public class FadeViewHelper implements YouTubePlayerListener {

  public static final long DEFAULT_ANIMATION_DURATION = 300L;
  public static final long DEFAULT_FADE_OUT_DELAY = 3000L;

  private final View targetView;
  private final Runnable fadeOut = () -> fade(false);
  private boolean disabled;
  private boolean playing;
  /** Whether a video is cued, playing or paused, so the view may be faded. */
  private boolean canFade;
  private boolean visible = true;

  public FadeViewHelper(View targetView) {
    this.targetView = targetView;
  }

  public boolean isDisabled() {
    return disabled;
  }

  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
  }

  public void toggleVisibility() {
    fade(!visible);
  }

  private void fade(boolean show) {
    if (!canFade || disabled) {
      return;
    }
    visible = show;
    targetView.removeCallbacks(fadeOut);
    if (show && playing) {
      targetView.postDelayed(fadeOut, DEFAULT_FADE_OUT_DELAY);
    }
    targetView.animate()
        .alpha(show ? 1f : 0f)
        .setDuration(DEFAULT_ANIMATION_DURATION)
        .withStartAction(() -> {
          if (show) {
            targetView.setVisibility(View.VISIBLE);
          }
        })
        .withEndAction(() -> {
          if (!show) {
            targetView.setVisibility(View.GONE);
          }
        })
        .start();
  }

  @Override
  public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
    switch (state) {
      case PLAYING:
        playing = true;
        canFade = true;
        targetView.removeCallbacks(fadeOut);
        targetView.postDelayed(fadeOut, DEFAULT_FADE_OUT_DELAY);
        break;
      case PAUSED:
      case VIDEO_CUED:
        playing = false;
        canFade = true;
        targetView.removeCallbacks(fadeOut);
        break;
      case BUFFERING:
      case UNSTARTED:
        fade(true);
        canFade = false;
        break;
      default: // ENDED, UNKNOWN
        playing = false;
        canFade = true;
        fade(true);
        break;
    }
  }

  @Override
  public void onReady(YouTubePlayer youTubePlayer) {}

  @Override
  public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {}

  @Override
  public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {}

  @Override
  public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {}

  @Override
  public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {}
}
