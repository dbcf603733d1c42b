/*
 * Fills BatchManagerActivity's text, image and recycler fields from the source view and wires the
 * q8 view to its no-argument clickView, then reverses both in unbind. All four lookups are
 * required, so a layout missing any of those ids fails at bind time.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BatchManagerActivity_ViewBinding implements Unbinder {
  public BatchManagerActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view.
   */
  public View confirmButton;

  @UiThread
  public BatchManagerActivity_ViewBinding(BatchManagerActivity target, View source) {
    this.target = target;

    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.aay, "field 'mTvOk'", TextView.class);
    target.mIvOk = Utils.findRequiredViewAsType(source, R.id.op, "field 'mIvOk'", ImageView.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mRecView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.q8, "method 'clickView'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchManagerActivity target = this.target;
    // A second unbind throws here, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOk = null;
    target.mIvOk = null;
    target.mRecView = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
