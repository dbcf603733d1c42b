/*
 * Binds R.layout.fragment_fm_child for FmChildFragment. bind finds four required views in order (a
 * TextView, a LinearLayout, a SmartRefreshLayout and a RecyclerView), then either wraps the root
 * or throws. The inflate overloads inflate the layout unattached and then call bind.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.free.music.player.musicfm.jp.music.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds R.layout.fragment_fm_child: one song list of FmChildFragment.
 */
public final class FmChildBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is kept; the other views are checked in bind but not stored.
   */
  public FmChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView name,
      @NonNull LinearLayout playAll,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container, so the root's
    // own layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static FmChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.fragment_fm_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static FmChildBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out it still holds that
    // view's id. For example, a missing refresh layout leaves R.id.a0r for the message.
    missingId: {
      id = R.id.aau;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ot;
      LinearLayout playAll = rootView.findViewById(id);
      if (playAll == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FmChildBinding((LinearLayout) rootView, name, playAll, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
