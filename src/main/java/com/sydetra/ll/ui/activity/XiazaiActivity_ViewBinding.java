/*
 * Stores an XiazaiActivity's tab strip and view pager, found by id in the given root view, on the
 * activity's fields, and unbind clears them again; a second unbind throws.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.Utils;

public class XiazaiActivity_ViewBinding implements Unbinder {
  public XiazaiActivity target;

  @UiThread
  public XiazaiActivity_ViewBinding(XiazaiActivity target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout has no view with that id, instead
    // of failing.
    target.mTablayout = Utils.findOptionalViewAsType(source, R.id.i9, "field 'mTablayout'", CommonTabLayout.class);
    target.mPager = Utils.findOptionalViewAsType(source, R.id.ac3, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiazaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mPager = null;
  }
}
