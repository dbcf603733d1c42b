/*
 * Inflates or binds the Search tab's layout. inflate builds the view tree and hands it to bind,
 * which looks up eight required child views by id and throws if any is missing. Only the root
 * LinearLayout is kept; the checked views are passed to the constructor but not stored, so callers
 * find them again through the root.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * Binds R.layout.fragment_search: the Search tab.
 */
public final class SearchFragmentBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is kept; the other views are checked in bind but not stored.
   */
  public SearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout searchBar,
      @NonNull TextView historyTitle,
      @NonNull RecyclerView historyList,
      @NonNull RecyclerView styleList,
      @NonNull RecyclerView categoryList,
      @NonNull TextView findMusic,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView musicList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; attaching, if asked,
    // happens explicitly next.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a lookup fails it still names the missing view for the
    // exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only when all eight views
    // are found does the return inside end the method. For example, if R.id.z5 is absent, id stays
    // R.id.z5 and the message names that resource.
    missingId: {
      id = R.id.gg;
      ConstraintLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.z5;
      TextView historyTitle = rootView.findViewById(id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.lh;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.zh;
      RecyclerView styleList = rootView.findViewById(id);
      if (styleList == null) {
        break missingId;
      }

      id = R.id.zc;
      RecyclerView categoryList = rootView.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.aac;
      TextView findMusic = rootView.findViewById(id);
      if (findMusic == null) {
        break missingId;
      }

      id = R.id.a0p;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.zd;
      RecyclerView musicList = rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new SearchFragmentBinding((LinearLayout) rootView, searchBar, historyTitle, historyList, styleList, categoryList, findMusic, refreshLayout, musicList);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
