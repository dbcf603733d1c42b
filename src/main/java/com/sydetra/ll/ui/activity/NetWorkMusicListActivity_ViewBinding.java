/*
 * Looks up NetWorkMusicListActivity's refresh layout, song list, play-all layout and developer
 * view in a root view by id and stores them in its public fields; unbind clears all four. The
 * target field records whether the bindings are live, so unbinding twice throws
 * IllegalStateException.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import butterknife.internal.Utils;

public class NetWorkMusicListActivity_ViewBinding implements Unbinder {
  public NetWorkMusicListActivity target;

  @UiThread
  public NetWorkMusicListActivity_ViewBinding(NetWorkMusicListActivity target, View source) {
    this.target = target;

    // Each lookup is optional and yields null when the id is missing. The activity uses these
    // fields without null checks, so the layout must contain all four ids.
    target.mSmartRefresh = Utils.findOptionalViewAsType(source, R.id.a0r, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecView = Utils.findOptionalViewAsType(source, R.id.zd, "field 'mRecView'", RecyclerView.class);
    target.mPlayAllView = Utils.findOptionalViewAsType(source, R.id.gd, "field 'mPlayAllView'", ConstraintLayout.class);
    target.mClDevYtView = Utils.findOptionalViewAsType(source, R.id.hz, "field 'mClDevYtView'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWorkMusicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecView = null;
    target.mPlayAllView = null;
    target.mClDevYtView = null;
  }
}
