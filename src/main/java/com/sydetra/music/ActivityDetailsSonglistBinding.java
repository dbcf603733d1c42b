/*
 * Inflates the songlist detail layout or wraps one already inflated, then confirms that nineteen
 * required views exist under the root, stopping at the first one absent. The lookups run in the
 * order the constructor takes its arguments, from the app bar down to the player view, and bind is
 * the single place both inflate overloads reach. A successful bind keeps only the root; the views
 * it finds serve purely as a presence check.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.free.music.player.musicfm.jp.music.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.library.musicplay.DevYtView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetra.ll.ui.uiview.BaseTopBar;
import com.sydetra.ll.ui.uiview.PlayerView;

/**
 * Binds R.layout.activity_details_songlist: the collapsing header and song list shared by the song-list and artist detail screens.
 */
public final class ActivityDetailsSonglistBinding implements ViewBinding {
  /**
   * The layout root, returned unchanged by getRoot; assigned once in the constructor and never
   * replaced.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is kept; the other views are checked in bind but not stored.
   */
  public ActivityDetailsSonglistBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView background,
      @NonNull View titleBackground,
      @NonNull ImageView icon,
      @NonNull TextView name,
      @NonNull TextView headName,
      @NonNull TextView appName,
      @NonNull LinearLayout collectGroup,
      @NonNull ImageView collectIcon,
      @NonNull LinearLayout editGroup,
      @NonNull TextView findView,
      @NonNull LinearLayout playAll,
      @NonNull DevYtView ytView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout empty,
      @NonNull BaseTopBar topBar,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returning LinearLayout narrows ViewBinding's View return type, so callers get the concrete
    // root without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityDetailsSonglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityDetailsSonglistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not parent; parent only
    // lends layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_details_songlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static ActivityDetailsSonglistBinding bind(@NonNull View rootView) {
    // Tracks the id now being looked up; each break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.dp;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.gu;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.nh;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ac5;
      // Typed as plain View, so any widget under R.id.ac5 passes; the other lookups assign to
      // narrower types and throw ClassCastException on a widget of another type.
      View titleBackground = rootView.findViewById(id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.p_;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ab9;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.aah;
      TextView headName = rootView.findViewById(id);
      if (headName == null) {
        break missingId;
      }

      id = R.id.aa3;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.px;
      LinearLayout collectGroup = rootView.findViewById(id);
      if (collectGroup == null) {
        break missingId;
      }

      id = R.id.nw;
      ImageView collectIcon = rootView.findViewById(id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.q0;
      LinearLayout editGroup = rootView.findViewById(id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.aaf;
      TextView findView = rootView.findViewById(id);
      if (findView == null) {
        break missingId;
      }

      id = R.id.ge;
      LinearLayout playAll = rootView.findViewById(id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.hz;
      DevYtView ytView = rootView.findViewById(id);
      if (ytView == null) {
        break missingId;
      }

      id = R.id.a0r;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.zd;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.q1;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      // The top bar is looked up late here, after the list views, whereas the board and genres
      // bindings check it first; the order only decides which view is reported when several are
      // absent.
      id = R.id.a2z;
      BaseTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.wz;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast needs the root to be a
      // LinearLayout.
      return new ActivityDetailsSonglistBinding((LinearLayout) rootView, appBarLayout, collapsingToolbar, background, titleBackground, icon, name, headName, appName, collectGroup, collectIcon, editGroup, findView, playAll, ytView, refreshLayout, recyclerView, empty, topBar, playerView);
    }
    // E.g. if R.id.dp through R.id.ge resolve and R.id.hz does not, id is R.id.hz, and
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
