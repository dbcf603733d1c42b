/*
 * Binds GoopPopup's star view into its field and attaches debouncing click listeners to the submit
 * (R.id.ab2), cancel (R.id.aa9) and close (R.id.nr) views, each forwarding to clickView. unbind
 * detaches them and clears the field, and it throws on a second call.
 */
package com.sydetra.ll.ui.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sydetra.ll.ui.uiview.ViewStar;

public class GoopPopup_ViewBinding implements Unbinder {
  public GoopPopup target;

  public View submitView;

  public View cancelView;

  public View closeView;

  @UiThread
  public GoopPopup_ViewBinding(GoopPopup target, View source) {
    this.target = target;

    target.mStarView = Utils.findRequiredViewAsType(source, R.id.ac4, "field 'mStarView'", ViewStar.class);
    // These three ids must match GoopPopup's @OnClick list, since its clickView switch singles out
    // R.id.ab2 by id.
    submitView = Utils.findRequiredView(source, R.id.ab2, "method 'clickView'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is the captured constructor parameter, so each listener keeps the popup reachable
        // until unbind removes it.
        target.clickView(view);
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.aa9, "method 'clickView'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
    closeView = Utils.findRequiredView(source, R.id.nr, "method 'clickView'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickView(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoopPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes any later unbind fail the check above instead of reaching the
    // already nulled views.
    this.target = null;

    target.mStarView = null;

    // Removing the listeners is what releases the popup from the views, since nulling this.target
    // does not reach the captured parameter.
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
