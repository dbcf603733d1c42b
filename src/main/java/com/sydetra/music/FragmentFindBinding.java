/*
 * Binds R.layout.fragment_find for the Discover tab. bind looks up twenty-three required views
 * under the root in a fixed order, then either wraps the root in a binding or throws
 * NullPointerException naming the first one missing. Five single views come first, then six groups
 * of three. Both inflate overloads inflate the layout unattached, add it to the parent when asked,
 * and end in bind.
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
import com.sydetra.ll.mad.NativeView;
import com.youth.banner.Banner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * Binds R.layout.fragment_find: the Discover tab.
 */
public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is kept; the other views are checked in bind but not stored.
   */
  public FragmentFindBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout searchBar,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout content,
      @NonNull Banner banner,
      @NonNull NativeView nativeView,
      @NonNull ConstraintLayout freeGroup,
      @NonNull TextView freeName,
      @NonNull RecyclerView freeList,
      @NonNull ConstraintLayout hotGroup,
      @NonNull TextView hotName,
      @NonNull RecyclerView hotList,
      @NonNull ConstraintLayout dayGroup,
      @NonNull TextView dayName,
      @NonNull RecyclerView dayList,
      @NonNull ConstraintLayout singerGroup,
      @NonNull TextView singerName,
      @NonNull RecyclerView singerList,
      @NonNull ConstraintLayout boardGroup,
      @NonNull TextView boardName,
      @NonNull RecyclerView boardList,
      @NonNull ConstraintLayout recommendGroup,
      @NonNull TextView recommendName,
      @NonNull RecyclerView recommendList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's XML layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs. Attaching
    // is done by addView only after inflation.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    int id;
    // id holds the resource being looked up and is assigned before each findViewById, so after a
    // break it names the failed view. For example, if R.id.kp is absent, id is R.id.kp when
    // control leaves the block, and the message names that resource.
    missingId: {
      id = R.id.gg;
      ConstraintLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // findViewById searches the whole tree under rootView, so these views may sit at any depth,
      // not only as direct children.
      id = R.id.find_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.gm;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.kp;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.x4;
      NativeView nativeView = rootView.findViewById(id);
      if (nativeView == null) {
        break missingId;
      }

      // From here the views come in six sections of three (a ConstraintLayout, a TextView and a
      // RecyclerView), checked in the same order each time.
      id = R.id.lg;
      ConstraintLayout freeGroup = rootView.findViewById(id);
      if (freeGroup == null) {
        break missingId;
      }

      id = R.id.aag;
      TextView freeName = rootView.findViewById(id);
      if (freeName == null) {
        break missingId;
      }

      id = R.id.kr;
      RecyclerView freeList = rootView.findViewById(id);
      if (freeList == null) {
        break missingId;
      }

      id = R.id.li;
      ConstraintLayout hotGroup = rootView.findViewById(id);
      if (hotGroup == null) {
        break missingId;
      }

      id = R.id.aak;
      TextView hotName = rootView.findViewById(id);
      if (hotName == null) {
        break missingId;
      }

      id = R.id.ks;
      RecyclerView hotList = rootView.findViewById(id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.le;
      ConstraintLayout dayGroup = rootView.findViewById(id);
      if (dayGroup == null) {
        break missingId;
      }

      id = R.id.aab;
      TextView dayName = rootView.findViewById(id);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.kq;
      RecyclerView dayList = rootView.findViewById(id);
      if (dayList == null) {
        break missingId;
      }

      id = R.id.lr;
      ConstraintLayout singerGroup = rootView.findViewById(id);
      if (singerGroup == null) {
        break missingId;
      }

      id = R.id.ab6;
      TextView singerName = rootView.findViewById(id);
      if (singerName == null) {
        break missingId;
      }

      id = R.id.ku;
      RecyclerView singerList = rootView.findViewById(id);
      if (singerList == null) {
        break missingId;
      }

      // A missing view in a later section is reported only if every earlier view was found, since
      // the checks stop at the first failure.
      id = R.id.lc;
      ConstraintLayout boardGroup = rootView.findViewById(id);
      if (boardGroup == null) {
        break missingId;
      }

      id = R.id.aa7;
      TextView boardName = rootView.findViewById(id);
      if (boardName == null) {
        break missingId;
      }

      id = R.id.kt;
      RecyclerView boardList = rootView.findViewById(id);
      if (boardList == null) {
        break missingId;
      }

      // This is the last section. If all its views are found, the return below runs and the throw
      // is never reached.
      id = R.id.lo;
      ConstraintLayout recommendGroup = rootView.findViewById(id);
      if (recommendGroup == null) {
        break missingId;
      }

      id = R.id.ab4;
      TextView recommendName = rootView.findViewById(id);
      if (recommendName == null) {
        break missingId;
      }

      id = R.id.zf;
      RecyclerView recommendList = rootView.findViewById(id);
      if (recommendList == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error. The twenty-three views are passed in the order
      // they were checked.
      return new FragmentFindBinding((LinearLayout) rootView, searchBar, refreshLayout, content, banner, nativeView, freeGroup, freeName, freeList, hotGroup, hotName, hotList, dayGroup, dayName, dayList, singerGroup, singerName, singerList, boardGroup, boardName, boardList, recommendGroup, recommendName, recommendList);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in that form. An
    // id unknown to the resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
