// Stand-in for android-youtube-player's
// com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar, whose player runs
// YouTube's web player in a WebView and cannot run here. A row of elapsed time, a SeekBar in seconds and
// the duration; as a player listener it follows the player, and a drag by the user is passed to the
// YouTubePlayerSeekBarListener.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.Locale;

public class YouTubePlayerSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener, YouTubePlayerListener {

  private final TextView currentTimeText;
  private final TextView durationText;
  private final SeekBar seekBar;
  @Nullable private YouTubePlayerSeekBarListener youtubePlayerSeekBarListener;
  private boolean userDragging;

  public YouTubePlayerSeekBar(Context context) {
    this(context, null);
  }

  public YouTubePlayerSeekBar(Context context, @Nullable AttributeSet attrs) {
    // Attributes given in the layout are not read, so the texts stay white and the library's font
    // size and colour attributes have no effect here.
    super(context, attrs);
    setGravity(Gravity.CENTER_VERTICAL);
    currentTimeText = new TextView(context);
    currentTimeText.setTextColor(Color.WHITE);
    currentTimeText.setText(formatTime(0));
    durationText = new TextView(context);
    durationText.setTextColor(Color.WHITE);
    durationText.setText(formatTime(0));
    seekBar = new SeekBar(context);
    seekBar.setOnSeekBarChangeListener(this);
    addView(currentTimeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    addView(durationText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  /** The bar itself; its progress and max are in seconds. */
  public SeekBar getSeekBar() {
    return seekBar;
  }

  public void setYoutubePlayerSeekBarListener(@Nullable YouTubePlayerSeekBarListener youtubePlayerSeekBarListener) {
    this.youtubePlayerSeekBarListener = youtubePlayerSeekBarListener;
  }

  private static String formatTime(float seconds) {
    int whole = (int) seconds;
    return String.format(Locale.US, "%d:%02d", whole / 60, whole % 60);
  }

  @Override
  public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    currentTimeText.setText(formatTime(progress));
  }

  @Override
  public void onStartTrackingTouch(SeekBar bar) {
    userDragging = true;
  }

  @Override
  public void onStopTrackingTouch(SeekBar bar) {
    userDragging = false;
    if (youtubePlayerSeekBarListener != null) {
      youtubePlayerSeekBarListener.seekTo(bar.getProgress());
    }
  }

  @Override
  public void onReady(YouTubePlayer youTubePlayer) {}

  @Override
  public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
    if (state == PlayerConstants.PlayerState.UNSTARTED) {
      seekBar.setProgress(0);
      seekBar.setMax(0);
      durationText.setText("");
    }
  }

  @Override
  public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {}

  @Override
  public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
    // The bar follows the player again as soon as a drag ends, whereas the library, while playing,
    // holds the dropped position until the player reports that second.
    if (!userDragging) {
      seekBar.setProgress((int) second);
    }
  }

  @Override
  public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
    seekBar.setMax((int) duration);
    durationText.setText(formatTime(duration));
  }

  @Override
  public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {}
}
