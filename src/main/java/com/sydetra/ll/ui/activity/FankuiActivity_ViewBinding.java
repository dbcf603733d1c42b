/*
 * Connects FankuiActivity to its layout. The constructor fills its two EditText fields by id and
 * sends clicks on the submit view to clickView through a debouncing listener. unbind may run only
 * once; it nulls the two fields and detaches the listener.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FankuiActivity_ViewBinding implements Unbinder {
  public FankuiActivity target;

  /**
   * Held so unbind can remove the listener, which captures the activity.
   */
  public View mSubmitView;

  @UiThread
  public FankuiActivity_ViewBinding(FankuiActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or is not an EditText, so the activity
    // never keeps a null field after binding.
    target.mEtSingerName = Utils.findRequiredViewAsType(source, R.id.j3, "field 'mEtSingerName'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.j1, "field 'mEtName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ab_, "method 'clickView'");
    mSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FankuiActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;


    target.mEtSingerName = null;
    target.mEtName = null;

    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
  }
}
