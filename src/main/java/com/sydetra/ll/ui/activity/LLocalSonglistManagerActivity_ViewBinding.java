/*
 * Looks up the activity's three views in the inflated layout, stores them in its public fields and
 * sends clicks on the delete view to clickView. unbind reverses both, and a second unbind throws.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LLocalSonglistManagerActivity_ViewBinding implements Unbinder {
  public LLocalSonglistManagerActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's field is cleared.
   */
  public View deleteClickView;

  @UiThread
  public LLocalSonglistManagerActivity_ViewBinding(
      final LLocalSonglistManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout.
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mRecView'", RecyclerView.class);
    target.mHeadView = Utils.findRequiredView(source, R.id.md, "field 'mHeadView'");
    view = Utils.findRequiredView(source, R.id.aay, "field 'mDeleteView' and method 'clickView'");
    target.mDeleteView = Utils.castView(view, R.id.aay, "field 'mDeleteView'", TextView.class);
    deleteClickView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, then calls clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LLocalSonglistManagerActivity target = this.target;
    // Checked before any clearing, so a second call fails without touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
    target.mHeadView = null;
    target.mDeleteView = null;

    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
