/*
 * Fills the two list views of a PoplesActivity from its layout and later sets them back to null.
 * There are no click listeners here: item taps are wired by the activity itself.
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

public class PoplesActivity_ViewBinding implements Unbinder {
  public PoplesActivity target;

  @UiThread
  public PoplesActivity_ViewBinding(PoplesActivity target, View source) {
    this.target = target;

    target.mRecView = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mRecView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.a0r, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoplesActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
    target.mSmartRefresh = null;
  }
}
