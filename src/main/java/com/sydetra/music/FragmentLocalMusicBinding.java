/*
 * Inflates or wraps the My Music layout and confirms that nine views exist under their ids before
 * returning a binding that keeps only the root LinearLayout. Both inflate overloads end in bind,
 * so a layout missing any of the nine fails the same way whether it was inflated here or bound to
 * an existing view. bind checks in a fixed order, search bar first and recent list last. It stops
 * at the first lookup that returns null, and the id variable then names the failure.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * Binds R.layout.fragment_local_music: the My Music tab.
 */
public final class FragmentLocalMusicBinding implements ViewBinding {
  /**
   * The only view kept: the constructor drops the others, so code that needs a child view must
   * find it again from here.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is kept; the other views are checked in bind but not stored.
   */
  public FragmentLocalMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout searchBar,
      @NonNull LinearLayout collection,
      @NonNull LinearLayout localMusic,
      @NonNull LinearLayout recentPlay,
      @NonNull LinearLayout download,
      @NonNull ImageView songlistMenu,
      @NonNull RecyclerView localSonglists,
      @NonNull ImageView recentManage,
      @NonNull RecyclerView recentSonglists) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout parameters for the root, so whichever
    // container adds it later supplies them.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout's root rather than parent, which bind needs for its
    // LinearLayout cast; parent only lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static FragmentLocalMusicBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set, so the code after it can
    // report exactly which view was absent. For example, a layout without the R.id.oh image fails
    // only after the five row checks before it have passed.
    missingId: {
      id = R.id.gg;
      ConstraintLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.g4;
      LinearLayout collection = rootView.findViewById(id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.gb;
      LinearLayout localMusic = rootView.findViewById(id);
      if (localMusic == null) {
        break missingId;
      }

      id = R.id.gf;
      LinearLayout recentPlay = rootView.findViewById(id);
      if (recentPlay == null) {
        break missingId;
      }

      id = R.id.g8;
      LinearLayout download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.oh;
      ImageView songlistMenu = rootView.findViewById(id);
      if (songlistMenu == null) {
        break missingId;
      }

      id = R.id.zg;
      RecyclerView localSonglists = rootView.findViewById(id);
      if (localSonglists == null) {
        break missingId;
      }

      id = R.id.nv;
      ImageView recentManage = rootView.findViewById(id);
      if (recentManage == null) {
        break missingId;
      }

      id = R.id.zb;
      RecyclerView recentSonglists = rootView.findViewById(id);
      if (recentSonglists == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is any other kind of view, even after all
      // nine lookups succeed.
      return new FragmentLocalMusicBinding((LinearLayout) rootView, searchBar, collection, localMusic, recentPlay, download, songlistMenu, localSonglists, recentManage, recentSonglists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
