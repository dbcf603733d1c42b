/*
 * Connects LocalMusicFragment to its inflated layout. The constructor looks up each required view,
 * writes the four typed ones into the fragment's fields, and gives seven clickable views a
 * debouncing listener that forwards to clickView. Those seven views are also kept here so that
 * unbind can detach their listeners. unbind clears the fragment fields and these references, and
 * it may run only once.
 */
package com.sydetra.ll.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocalMusicFragment_ViewBinding implements Unbinder {
  public LocalMusicFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  public View downloadView;

  public View searchView;

  public View gbView;

  public View gfView;

  public View g4View;

  public View ohView;

  public View nvView;

  @UiThread
  public LocalMusicFragment_ViewBinding(final LocalMusicFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing or the view has the wrong type. The
    // quoted text names the member in that error.
    target.mRecLocalSonglist = Utils.findRequiredViewAsType(source, R.id.zg, "field 'mRecLocalSonglist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.g8, "field 'mDownload' and method 'clickView'");
    // R.id.g8 is both a field and a click target, so one lookup serves both.
    target.mDownload = Utils.castView(view, R.id.g8, "field 'mDownload'", LinearLayout.class);
    downloadView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gg, "field 'mSearch' and method 'clickView'");
    target.mSearch = Utils.castView(view, R.id.gg, "field 'mSearch'", ConstraintLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.mRecSonglist = Utils.findRequiredViewAsType(source, R.id.zb, "field 'mRecSonglist'", RecyclerView.class);
    // R.id.gb, gf, g4, oh and nv are bound only for clicks and fill no fragment field.
    view = Utils.findRequiredView(source, R.id.gb, "method 'clickView'");
    gbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gf, "method 'clickView'");
    gfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.g4, "method 'clickView'");
    g4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.oh, "method 'clickView'");
    ohView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nv, "method 'clickView'");
    nvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the guard above and throws.
    this.target = null;

    target.mRecLocalSonglist = null;
    target.mDownload = null;
    target.mSearch = null;
    target.mRecSonglist = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment.
    downloadView.setOnClickListener(null);
    downloadView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    gbView.setOnClickListener(null);
    gbView = null;
    gfView.setOnClickListener(null);
    gfView = null;
    g4View.setOnClickListener(null);
    g4View = null;
    ohView.setOnClickListener(null);
    ohView = null;
    nvView.setOnClickListener(null);
    nvView = null;
  }
}
