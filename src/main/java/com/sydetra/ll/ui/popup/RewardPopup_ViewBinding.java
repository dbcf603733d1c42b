/*
 * Binds a RewardPopup's text field and two buttons from its inflated view. Debounced clicks on
 * both buttons go to target.clickView, which decides by id whether to confirm. unbind undoes this
 * once: it clears the text field, detaches both listeners and drops the target. A second call
 * throws.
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

public class RewardPopup_ViewBinding implements Unbinder {
  public RewardPopup target;

  public View confirmView;

  public View cancelView;

  @UiThread
  public RewardPopup_ViewBinding(final RewardPopup target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.aaq, "field 'mTvName'", TextView.class);
    // confirmView and cancelView are stored only so unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.aay, "method 'clickView'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aa9, "method 'clickView'");
    cancelView = view;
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
    RewardPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;

    // Listeners are cleared before the fields are nulled, because the fields are the only handle
    // to these views.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
