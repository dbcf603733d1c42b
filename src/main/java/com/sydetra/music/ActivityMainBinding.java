/*
 * Inflates the main layout or wraps an inflated one, then checks six required views in order, from
 * the status bar view to the tab layout. Both inflate overloads pass through bind, so a missing
 * view surfaces as soon as the layout is inflated, and the binding keeps only the root.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.sydetra.ll.mad.BannerView;
import com.sydetra.ll.ui.uiview.PlayerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * Binds R.layout.activity_main: the main screen: its pages, its tab bar, the ad slots and the player bar.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is kept; the other views are checked in bind but not stored.
   */
  public ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull View viewBarStatus,
      @NonNull ViewPager pager,
      @NonNull BannerView banner,
      @NonNull BannerView extraBanner,
      @NonNull PlayerView playerView,
      @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root, not parent; attaching is done
    // by hand so bind sees the right view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_bar_status;
      View viewBarStatus = rootView.findViewById(id);
      if (viewBarStatus == null) {
        break missingId;
      }

      id = R.id.qs;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.en;
      BannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.eo;
      // Second of two BannerView lookups, R.id.en then R.id.eo; if both are missing, only R.id.en
      // is reported.
      BannerView extraBanner = rootView.findViewById(id);
      if (extraBanner == null) {
        break missingId;
      }

      id = R.id.wz;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.qt;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout, else ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, viewBarStatus, pager, banner, extraBanner, playerView, tabLayout);
    }
    // E.g. all ids through R.id.wz resolve and R.id.qt does not: id holds R.id.qt, and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
