/*
 * Binds the lock screen's views to the activity's public fields, wires their clicks, and undoes
 * all of it in unbind. The constructor finds each id in source and throws if a view is missing or
 * has the wrong type. It keeps the three clickable views so unbind can clear their listeners.
 * Play, previous and next all call target.clickView through a debouncing listener.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.play.ScreenLockView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sydetra.ll.utils.geci.LrcView;

public class ScreenLockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as used.
   */
  public ScreenLockActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  public View ivPlayView;

  public View previousView;

  public View nextView;

  @UiThread
  public ScreenLockActivity_ViewBinding(ScreenLockActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the id is missing or the
    // view has a different type.
    target.mLrcView = Utils.findRequiredViewAsType(source, R.id.qp, "field 'mLrcView'", LrcView.class);
    target.mIvBackg = Utils.findRequiredViewAsType(source, R.id.nh, "field 'mIvBackg'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.od, "field 'mIvIcon'", ImageView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'mDateView'", TextView.class);
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.abj, "field 'mWeekView'", TextView.class);
    // pa is both a field and a click target, so it is found once, cast for the field, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.pa, "field 'mIvPlay' and method 'clickView'");
    target.mIvPlay = Utils.castView(view, R.id.pa, "field 'mIvPlay'", ImageView.class);
    ivPlayView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one it has handled,
    // so a quick double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.clickView(source);
      }
    });
    target.mSingerView = Utils.findRequiredViewAsType(source, R.id.aar, "field 'mSingerView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.abc, "field 'mTimeView'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.qo, "field 'mRoot'", ScreenLockView.class);
    // Previous and next have no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.no, "method 'clickView'");
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.clickView(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.om, "method 'clickView'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.clickView(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenLockActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLrcView = null;
    target.mIvBackg = null;
    target.mIvIcon = null;
    target.mDateView = null;
    target.mWeekView = null;
    target.mIvPlay = null;
    target.mSingerView = null;
    target.mTimeView = null;
    target.mRoot = null;

    // Removing the listeners stops the views from keeping the activity reachable through target.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
