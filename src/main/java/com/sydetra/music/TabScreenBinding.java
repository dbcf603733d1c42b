/*
 * View binding for the tabbed screen from R.layout.a4: bind finds four required views under a
 * ConstraintLayout root in a fixed order, and throws naming the first one missing.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.mad.BannerView;
import com.sydetra.ll.ui.uiview.BaseTopBar;

public final class TabScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only rootView is kept; the banner, tab layout, top bar and pager are checked and then dropped.
   */
  public TabScreenBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView banner,
      @NonNull CommonTabLayout tabLayout, @NonNull BaseTopBar topBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; when attachToParent is true the view is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.a4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabScreenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception below names the missing view.
    int id;
    missingId: {
      id = R.id.eo;
      BannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.i9;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.a2z;
      BaseTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.ac3;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new TabScreenBinding((ConstraintLayout) rootView, banner, tabLayout, topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind needs no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
