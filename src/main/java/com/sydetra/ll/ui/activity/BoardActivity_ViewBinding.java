/*
 * Binds the activity's grid and refresh-layout fields to views found by id in the source view, and
 * clears them again on unbind.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import butterknife.internal.Utils;

public class BoardActivity_ViewBinding implements Unbinder {
  public BoardActivity target;

  @UiThread
  public BoardActivity_ViewBinding(BoardActivity target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type, so both views must exist in
    // the layout.
    target.mRecLeardeboard = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mRecLeardeboard'", RecyclerView.class);
    target.mSmartView = Utils.findRequiredViewAsType(source, R.id.a0r, "field 'mSmartView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecLeardeboard = null;
    target.mSmartView = null;
  }
}
