/*
 * Inflates the poples layout or wraps an inflated one, confirms five required views in order and
 * keeps three references. Both inflate overloads end in bind; unlike the other bindings here, the
 * refresh layout and the DevYtView are exposed as fields, so callers reach them without
 * findViewById.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.DevYtView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetra.ll.ui.uiview.BaseTopBar;
import com.sydetra.ll.ui.uiview.PlayerView;

/**
 * Binds R.layout.activity_poples: the artist list of PoplesActivity and its login bar.
 */
public final class ActivityPoplesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The instance bind found under R.id.a0r.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Found under R.id.hz; bind checks it before the refresh layout, and both end up stored.
   */
  @NonNull
  public final DevYtView loginView;

  /**
   * Only rootView, refreshLayout and loginView are kept; the other views are
   * checked in bind but not stored.
   */
  public ActivityPoplesBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTopBar topBar,
      @NonNull DevYtView loginView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.loginView = loginView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityPoplesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false so the returned view is the layout root; parent, when given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_poples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static ActivityPoplesBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so a break leaves it on the missing view's id.
    int id;
    missingId: {
      id = R.id.a2z;
      BaseTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.hz;
      DevYtView loginView = rootView.findViewById(id);
      if (loginView == null) {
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

      id = R.id.wz;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; the two stored views come from the lookups above, so
      // they are never null here.
      return new ActivityPoplesBinding((LinearLayout) rootView, topBar, loginView, refreshLayout, recyclerView, playerView);
    }
    // E.g. if R.id.a2z resolves but R.id.hz does not, id is R.id.hz, and the message names it
    // before the later views are even looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
