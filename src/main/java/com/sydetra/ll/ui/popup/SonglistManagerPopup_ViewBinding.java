/*
 * Attaches debounced click listeners to the three SonglistManagerPopup views, each forwarding to
 * target.clickView, and keeps the views so unbind can detach them. No fields of the target are
 * assigned. So unbind only clears the listeners and its own references, and it throws if it runs a
 * second time.
 */
package com.sydetra.ll.ui.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SonglistManagerPopup_ViewBinding implements Unbinder {
  public SonglistManagerPopup target;

  public View manageView;

  public View createView;

  public View dismissView;

  @UiThread
  public SonglistManagerPopup_ViewBinding(final SonglistManagerPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.q5, "method 'clickView'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.q6, "method 'clickView'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_, "method 'clickView'");
    dismissView = view;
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
    // The field is checked and cleared directly because, unlike the other bindings here, there are
    // no target fields to null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    manageView.setOnClickListener(null);
    manageView = null;
    createView.setOnClickListener(null);
    createView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
