/*
 * Wires a MusicListPopup to its inflated layout. The constructor looks up the list, the count text
 * and the play-mode text and icon, and stores them on the target. It then attaches debounced click
 * listeners to three more views, all routed to target.clickView. Those three views are kept in
 * fields so unbind can later detach their listeners, and unbind clears the target's view fields
 * again.
 */
package com.sydetra.ll.ui.popup;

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

public class MusicListPopup_ViewBinding implements Unbinder {
  public MusicListPopup target;

  public View dismissView;

  public View actionView;

  public View deleteView;

  @UiThread
  public MusicListPopup_ViewBinding(final MusicListPopup target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing from source or
    // the view has a different type, so a layout change fails here rather than as a later null.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mRvList'", RecyclerView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.aam, "field 'mTvNum'", TextView.class);
    target.mTvPlayMode = Utils.findRequiredViewAsType(source, R.id.ab0, "field 'mTvPlayMode'", TextView.class);
    target.mIvPlayMode = Utils.findRequiredViewAsType(source, R.id.ou, "field 'mIvPlayMode'", ImageView.class);
    // All three views call the same target.clickView, so any difference between them must come
    // from the view passed in.
    view = Utils.findRequiredView(source, R.id.f_, "method 'clickView'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ne, "method 'clickView'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'clickView'");
    deleteView = view;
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
    MusicListPopup target = this.target;
    // The first call clears target, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTvNum = null;
    target.mTvPlayMode = null;
    target.mIvPlayMode = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // holding the popup.
    dismissView.setOnClickListener(null);
    dismissView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
