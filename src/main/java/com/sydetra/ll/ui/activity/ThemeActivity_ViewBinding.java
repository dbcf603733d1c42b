/*
 * Binds ThemeActivity's apply button and pager from the activity's layout, and forwards apply
 * clicks through a debouncing listener to clickView. unbind releases the fields and the listener,
 * and throws if called twice.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds mApply and mPager. A click on the apply button calls clickView.
 */
public class ThemeActivity_ViewBinding implements Unbinder {
  public ThemeActivity target;

  public View applyClick;

  @UiThread
  public ThemeActivity_ViewBinding(final ThemeActivity target, View source) {
    this.target = target;

    View view;
    // The same view is both the mApply field and the click source. A missing id throws with this
    // description in the message.
    view = Utils.findRequiredView(source, R.id.f9, "field 'mApply' and method 'clickView'");
    target.mApply = Utils.castView(view, R.id.f9, "field 'mApply'", Button.class);
    applyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView();
      }
    });
    // mPager is bound after the listener is set, but clickView reads it only after a click, by
    // which time the constructor has finished.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.ac3, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApply = null;
    target.mPager = null;

    applyClick.setOnClickListener(null);
    applyClick = null;
  }
}
