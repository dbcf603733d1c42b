/*
 * Connects a WenjuanPopup to its inflated layout. The constructor finds the text field and the
 * confirm button by id, stores them in the popup's fields, and sends clicks on the confirm and
 * close views to clickView through a DebouncingOnClickListener. unbind reverses this by clearing
 * the popup's fields and both listeners. It can run once, because a second call finds target null
 * and throws. The close view has no field on the popup and is kept here so that its listener can
 * be removed.
 */
package com.sydetra.ll.ui.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WenjuanPopup_ViewBinding implements Unbinder {
  public WenjuanPopup target;

  public View mTvOkView;

  public View mCloseView;

  @UiThread
  public WenjuanPopup_ViewBinding(final WenjuanPopup target, View source) {
    this.target = target;

    // Utils throws if the id is missing from the layout or the view is not an EditText.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.j1, "field 'mEtName'", EditText.class);
    View view;
    // One lookup serves both the field and the click binding, so the same view object is cast,
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.ab5, "field 'mTvOk' and method 'clickView'");
    target.mTvOk = Utils.castView(view, R.id.ab5, "field 'mTvOk'", TextView.class);
    mTvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aa9, "method 'clickView'");
    mCloseView = view;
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
    WenjuanPopup target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching views that
    // have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvOk = null;

    // Listeners come off the views held here, since the popup's own fields were nulled just above.
    mTvOkView.setOnClickListener(null);
    mTvOkView = null;
    mCloseView.setOnClickListener(null);
    mCloseView = null;
  }
}
