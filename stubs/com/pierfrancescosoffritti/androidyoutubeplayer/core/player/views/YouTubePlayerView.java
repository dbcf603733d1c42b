// Stand-in for android-youtube-player's
// com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView, whose player runs
// YouTube's web player in a WebView and cannot run here. The view shows a black screen where the video
// would be (custom UI goes on top of it), keeps 16:9 when its height is wrap_content, and drives a
// LocalYouTubePlayer that keeps time instead of playing. As in the library, the view initializes itself
// unless its layout sets the attribute enableAutomaticInitialization to false (declare it as a boolean attr
// in the app's attrs.xml), and initialize() may only be called when it is false.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

import java.util.LinkedHashSet;
import java.util.Set;

public class YouTubePlayerView extends FrameLayout {

  private static final String ATTR_ENABLE_AUTOMATIC_INITIALIZATION = "enableAutomaticInitialization";

  private final LocalYouTubePlayer youTubePlayer = new LocalYouTubePlayer(new Handler(Looper.getMainLooper()));
  private final Set<YouTubePlayerFullScreenListener> fullScreenListeners = new LinkedHashSet<>();
  private final boolean enableAutomaticInitialization;
  private boolean fullScreen;

  public YouTubePlayerView(Context context) {
    this(context, null);
  }

  public YouTubePlayerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public YouTubePlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View screen = new View(context);
    screen.setBackgroundColor(Color.BLACK);
    addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    enableAutomaticInitialization = readBoolean(attrs, ATTR_ENABLE_AUTOMATIC_INITIALIZATION, true);
    if (enableAutomaticInitialization) {
      youTubePlayer.announceReady();
    }
  }

  /** Reads a boolean attribute of the layout by name, whatever its namespace. */
  private static boolean readBoolean(@Nullable AttributeSet attrs, String name, boolean defaultValue) {
    if (attrs == null) {
      return defaultValue;
    }
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      if (name.equals(attrs.getAttributeName(i))) {
        return attrs.getAttributeBooleanValue(i, defaultValue);
      }
    }
    return defaultValue;
  }

  /** Starts the player; listener gets onReady once it can take commands. */
  public void initialize(YouTubePlayerListener youTubePlayerListener, IFramePlayerOptions playerOptions) {
    if (enableAutomaticInitialization) {
      throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, "
          + "you need to set 'enableAutomaticInitialization' to false");
    }
    youTubePlayer.addListener(youTubePlayerListener);
    youTubePlayer.announceReady();
  }

  /** Puts view over the video in place of any custom UI set before. */
  public void setCustomPlayerUi(View view) {
    if (getChildCount() > 1) {
      removeViews(1, getChildCount() - 1);
    }
    addView(view);
  }

  public void enterFullScreen() {
    if (fullScreen) {
      return;
    }
    fullScreen = true;
    resize(ViewGroup.LayoutParams.MATCH_PARENT);
    for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
      listener.onYouTubePlayerEnterFullScreen();
    }
  }

  public void exitFullScreen() {
    if (!fullScreen) {
      return;
    }
    fullScreen = false;
    resize(ViewGroup.LayoutParams.WRAP_CONTENT);
    for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
      listener.onYouTubePlayerExitFullScreen();
    }
  }

  public void toggleFullScreen() {
    if (fullScreen) {
      exitFullScreen();
    } else {
      enterFullScreen();
    }
  }

  public boolean isFullScreen() {
    return fullScreen;
  }

  public boolean addFullScreenListener(YouTubePlayerFullScreenListener fullScreenListener) {
    return fullScreenListeners.add(fullScreenListener);
  }

  /** Full width, and the given height: MATCH_PARENT in full screen, WRAP_CONTENT (16:9) otherwise. */
  private void resize(int height) {
    ViewGroup.LayoutParams params = getLayoutParams();
    if (params != null) {
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = height;
      setLayoutParams(params);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    ViewGroup.LayoutParams params = getLayoutParams();
    if (params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
