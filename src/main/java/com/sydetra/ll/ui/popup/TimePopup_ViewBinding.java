/*
 * Binds TimePopup's EditText j4 into mTime and routes debounced taps on aay to onViewClicked.
 * unbind clears mTime, removes the confirm listener and drops the target, so it can only run once;
 * a second call throws.
 */
package com.sydetra.ll.ui.popup;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimePopup_ViewBinding implements Unbinder {
  public TimePopup target;

  public View confirmView;

  @UiThread
  public TimePopup_ViewBinding(final TimePopup target, View source) {
    this.target = target;

    View view;
    target.mTime = Utils.findRequiredViewAsType(source, R.id.j4, "field 'mTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aay, "method 'onViewClicked'");
    // confirmView is held only so unbind can detach the listener, which captures target.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
