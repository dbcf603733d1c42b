// Stand-in for android-youtube-player's
// com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions, whose player runs
// YouTube's web player in a WebView and cannot run here. Options for the web player; the stand-in shows no
// web controls, so it only keeps them.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options;

public final class IFramePlayerOptions {

  /** 1 shows the web player's own controls, 0 hides them. */
  final int controls;

  private IFramePlayerOptions(int controls) {
    this.controls = controls;
  }

  public static final class Builder {
    private int controls = 1;

    public Builder controls(int controls) {
      this.controls = controls;
      return this;
    }

    public IFramePlayerOptions build() {
      return new IFramePlayerOptions(controls);
    }
  }
}
