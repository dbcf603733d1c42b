/*
 * Fills ASonglistActivity's recycler view and refresh layout fields from the source view and nulls
 * them again in unbind; both lookups are required, so a layout lacking either id fails at bind
 * time.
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

public class ASonglistActivity_ViewBinding implements Unbinder {
  public ASonglistActivity target;

  @UiThread
  public ASonglistActivity_ViewBinding(ASonglistActivity target, View source) {
    this.target = target;

    target.mRecView = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mRecView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.a0q, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASonglistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a second unbind hits the check above and throws.
    this.target = null;

    target.mRecView = null;
    target.mSmartRefresh = null;
  }
}
