/*
 * Connects a BaseTopBar to its inflated children. The constructor fills all eight bound fields by
 * id, and Utils throws if a view is missing or has the wrong type. The right icon, the right text
 * and the left icon each get a DebouncingOnClickListener that forwards to onViewClicked. Those
 * three views are kept here so that unbind can remove their listeners. unbind clears the target's
 * fields and the listeners, and it runs once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.sydetra.ll.ui.uiview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.mad.BannerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseTopBar_ViewBinding implements Unbinder {
  public BaseTopBar target;

  public View mIvRightIconView;

  public View mTvRightView;

  public View mIvLeftIconView;

  @UiThread
  public BaseTopBar_ViewBinding(final BaseTopBar target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both as a field and as a click source. The description names both
    // uses so that an error for a missing view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.nm, "field 'mIvRightIcon' and method 'onViewClicked'");
    target.mIvRightIcon = Utils.castView(view, R.id.nm, "field 'mIvRightIcon'", ImageView.class);
    mIvRightIconView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The download icon and the remaining views below are bound as fields only and get no click
    // listener.
    target.mDownloadIcon = Utils.findRequiredViewAsType(source, R.id.nk, "field 'mDownloadIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aa6, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.aa6, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.z4, "field 'mRootView'", LinearLayout.class);
    // mViewStatus is declared as a plain View, so no type cast is checked.
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_bar_status, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, R.id.nl, "field 'mIvLeftIcon' and method 'onViewClicked'");
    target.mIvLeftIcon = Utils.castView(view, R.id.nl, "field 'mIvLeftIcon'", ImageView.class);
    mIvLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMidTitle = Utils.findRequiredViewAsType(source, R.id.aa5, "field 'mTvMidTitle'", TextView.class);
    // The view with this id must be a BannerView, or the type check throws during binding.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.en, "field 'mBanner'", BannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTopBar target = this.target;
    // Once this is null the bindings count as cleared, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRightIcon = null;
    target.mDownloadIcon = null;
    target.mTvRight = null;
    target.mRootView = null;
    target.mViewStatus = null;
    target.mIvLeftIcon = null;
    target.mTvMidTitle = null;
    target.mBanner = null;

    // Listeners are removed from the views stored in this object, because the target's fields were
    // nulled just above.
    mIvRightIconView.setOnClickListener(null);
    mIvRightIconView = null;
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
    mIvLeftIconView.setOnClickListener(null);
    mIvLeftIconView = null;
  }
}
