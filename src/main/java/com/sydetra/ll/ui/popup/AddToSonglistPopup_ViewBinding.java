/*
 * Binds the popup's views and clicks: it finds the create-list header and the RecyclerView in the
 * inflated layout, stores them in the popup's fields, and sends taps on the header and the close
 * view to clickView through debouncing listeners. unbind undoes this by clearing the fields and
 * listeners, and it may run only once, since a second call finds target null and throws.
 */
package com.sydetra.ll.ui.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddToSonglistPopup_ViewBinding implements Unbinder {
  @UiThread
  public AddToSonglistPopup_ViewBinding(final AddToSonglistPopup target, View source) {
    this.target = target;

    View view;
    // One view is both the mColl field and a click target, so it is looked up once and reused for
    // both.
    view = Utils.findRequiredView(source, R.id.gi, "field 'mColl' and method 'clickView'");
    target.mColl = Utils.castView(view, R.id.gi, "field 'mColl'", ConstraintLayout.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mResList = Utils.findRequiredViewAsType(source, R.id.zg, "field 'mResList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ol, "method 'clickView'");
    // Kept only so unbind can remove its listener, since ol has no field in the popup.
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
    AddToSonglistPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColl = null;
    target.mResList = null;

    createView.setOnClickListener(null);
    createView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }

  public AddToSonglistPopup target;

  public View createView;

  public View closeView;
}
