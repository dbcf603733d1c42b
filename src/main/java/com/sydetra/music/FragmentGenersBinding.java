/*
 * Inflates or wraps the genre page layout and checks that it holds a SmartRefreshLayout under
 * R.id.a0r and a RecyclerView under R.id.zd before returning a binding. Both inflate overloads end
 * in bind, so every path runs the same checks. bind looks the views up in a fixed order and stops
 * at the first miss, with id still holding the lookup that failed. That id becomes a resource name
 * in the exception message. Only the root FrameLayout is kept in the binding.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.free.music.player.musicfm.jp.music.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds R.layout.fragment_geners: one page of GenersFragment.
 */
public final class FragmentGenersBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Only rootView is kept; the other views are checked in bind but not stored.
   */
  public FragmentGenersBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static FragmentGenersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs for its FrameLayout cast; parent, when given, only lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_geners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static FragmentGenersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: a break skips the return and falls through to
    // the error code, with id set to the lookup that failed.
    missingId: {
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

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, even after both lookups pass.
      return new FragmentGenersBinding((FrameLayout) rootView, refreshLayout, recyclerView);
    }
    // getResourceName gives a package:type/entry string, so the message names the missing id, for
    // example the entry for R.id.zd when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
