/*
 * Copies the tab layout and pager of an FmFragment layout into its fields, and sends debounced
 * clicks on the search view to clickView. unbind clears those fields and the listener and may run
 * only once.
 */
package com.sydetra.ll.ui.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FmFragment_ViewBinding implements Unbinder {
  public FmFragment target;

  /**
   * The search view has no field on the fragment, so this reference is the only way for unbind to
   * remove its listener.
   */
  public View searchButton;

  @UiThread
  public FmFragment_ViewBinding(final FmFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.a1u, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.ac3, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.gg, "method 'clickView'");
    searchButton = view;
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
    FmFragment target = this.target;
    // The null check makes a repeated unbind throw rather than silently clear views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
