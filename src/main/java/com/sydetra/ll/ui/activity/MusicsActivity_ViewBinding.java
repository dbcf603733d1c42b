/*
 * Looks up the activity's RecyclerView and play-all layout in the given root view by id and
 * assigns them to its public fields, and unbind clears them again. The target field doubles as a
 * bound flag: unbind nulls it, so a second call throws IllegalStateException.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.Utils;

public class MusicsActivity_ViewBinding implements Unbinder {
  public MusicsActivity target;

  @UiThread
  public MusicsActivity_ViewBinding(MusicsActivity target, View source) {
    this.target = target;

    // These lookups are optional, so a field is left null when the layout lacks that id instead of
    // failing.
    target.mRecView = Utils.findOptionalViewAsType(source, R.id.zd, "field 'mRecView'", RecyclerView.class);
    target.mPlayAllView = Utils.findOptionalViewAsType(source, R.id.gd, "field 'mPlayAllView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
    target.mPlayAllView = null;
  }
}
