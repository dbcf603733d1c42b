/*
 * Stores a GenersFragment's refresh layout and list view, found by id in the given root view, on
 * the fragment's fields, and unbind sets them back to null. The lookups are optional, so a layout
 * without an id leaves that field null, and a second unbind throws because the target was already
 * cleared.
 */
package com.sydetra.ll.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import butterknife.internal.Utils;

public class GenersFragment_ViewBinding implements Unbinder {
  public GenersFragment target;

  @UiThread
  public GenersFragment_ViewBinding(GenersFragment target, View source) {
    this.target = target;

    target.mSmartView = Utils.findOptionalViewAsType(source, R.id.a0r, "field 'mSmartView'", SmartRefreshLayout.class);
    target.mRvList = Utils.findOptionalViewAsType(source, R.id.zd, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartView = null;
    target.mRvList = null;
  }
}
