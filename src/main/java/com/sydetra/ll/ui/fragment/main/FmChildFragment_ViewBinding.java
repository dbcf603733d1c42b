/*
 * Copies the title, refresh layout and list views of an FmChildFragment layout into the fragment's
 * fields, and routes debounced clicks on the play-all view to clickView. unbind nulls those
 * fields, detaches the listener and may run only once; a second call throws.
 */
package com.sydetra.ll.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FmChildFragment_ViewBinding implements Unbinder {
  public FmChildFragment target;

  /**
   * The only clickable view. It is kept so unbind can remove its listener, which otherwise holds
   * the captured fragment.
   */
  public View playAllButton;

  @UiThread
  public FmChildFragment_ViewBinding(final FmChildFragment target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.aau, "field 'mTvName'", TextView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.a0r, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mRecView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ot, "method 'clickView'");
    playAllButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FmChildFragment target = this.target;
    // A cleared target means unbind already ran, so the call fails instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mSmartRefresh = null;
    target.mRecView = null;

    playAllButton.setOnClickListener(null);
    playAllButton = null;
  }
}
