/*
 * Inflates or binds the fragment_fm layout and checks that its three required child views exist
 * before wrapping the root view. Both inflate forms go through bind, which looks up each view by
 * id in turn and stops at the first one missing.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.free.music.player.musicfm.jp.music.R;

/**
 * Binds R.layout.fragment_fm: the search bar and song-list tabs of FmFragment.
 */
public final class FmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchBar,
      @NonNull SlidingTabLayout tabLayout,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the root is added to parent
    // only once, by the addView below.
    View root = inflater.inflate(R.layout.fragment_fm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static FmBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id; a missing pager
    // leaves id at R.id.ac3.
    missingId: {
      id = R.id.gg;
      TextView searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.a1u;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ac3;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FmBinding((LinearLayout) rootView, searchBar, tabLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
