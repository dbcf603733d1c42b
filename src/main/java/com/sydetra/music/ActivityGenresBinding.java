/*
 * Inflates the genres layout or wraps an inflated one and confirms that five required views exist,
 * stopping at the first one absent. Both inflate overloads end in bind, which keeps only the root.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.DevYtView;
import com.sydetra.ll.ui.uiview.BaseTopBar;
import com.sydetra.ll.ui.uiview.PlayerView;

/**
 * Binds R.layout.activity_genres: the genre tabs of GenresActivity.
 */
public final class ActivityGenresBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is kept; the other views are checked in bind but not stored.
   */
  public ActivityGenresBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTopBar topBar,
      @NonNull SlidingTabLayout tabLayout,
      @NonNull DevYtView ytView,
      @NonNull ViewPager pager,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityGenresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind casts; passing
    // parent anyway lets it supply layout params.
    View root = inflater.inflate(R.layout.activity_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static ActivityGenresBinding bind(@NonNull View rootView) {
    // After a break, id is the view that could not be found.
    int id;
    missingId: {
      id = R.id.a2z;
      BaseTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.a1u;
      // The assignment casts to SlidingTabLayout, so a different widget under R.id.a1u throws
      // ClassCastException here instead of reaching the missing-view path.
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.hz;
      DevYtView ytView = rootView.findViewById(id);
      if (ytView == null) {
        break missingId;
      }

      id = R.id.ac3;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.wz;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout.
      return new ActivityGenresBinding((LinearLayout) rootView, topBar, tabLayout, ytView, pager, playerView);
    }
    // Example: R.id.a2z, R.id.a1u and R.id.hz resolve, R.id.ac3 does not; id is R.id.ac3 and its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
