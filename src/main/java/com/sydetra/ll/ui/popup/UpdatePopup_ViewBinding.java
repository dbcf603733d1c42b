/*
 * Connects UpdatePopup to its layout: the text view aaq becomes mTvName, and the views aay, aav
 * and nr all send debounced clicks to target.clickView, which treats only aay specially. unbind
 * undoes this exactly once, clearing mTvName and each listener before dropping the target; a
 * second call throws.
 */
package com.sydetra.ll.ui.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePopup_ViewBinding implements Unbinder {
  public UpdatePopup target;

  public View confirmView;

  public View cancelView;

  public View closeView;

  @UiThread
  public UpdatePopup_ViewBinding(final UpdatePopup target, View source) {
    this.target = target;

    View view;
    // setExpanded writes to mTvName, so it relies on this assignment having happened first.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.aaq, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aay, "method 'clickView'");
    confirmView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a rapid double tap
    // reaches clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aav, "method 'clickView'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nr, "method 'clickView'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
