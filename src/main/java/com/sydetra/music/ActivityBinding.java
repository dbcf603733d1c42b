/*
 * Wraps the inflated activity_music_list layout so its root can be handed back through
 * ViewBinding. bind checks that three required views exist by id, and throws with the resource
 * name of the first one missing. Both inflate methods inflate the layout, optionally add it to a
 * parent, and then run bind.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.sydetra.ll.ui.uiview.BaseTopBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * View binding for R.layout.activity_music_list, the song list screens (MusicsActivity,
 * NetWorkMusicListActivity): the list and its play-all header. The refresh layout (a0r) and the
 * YouTube notice (hz) are optional.
 */
public final class ActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityBinding(@NonNull LinearLayout rootView, @NonNull BaseTopBar a2z,
      @NonNull RecyclerView zd,
      @NonNull ConstraintLayout gd) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    int missingId;
    // Each failed lookup sets missingId and breaks out of this labelled block, so only the first
    // absent view is reported, checked in the order a2z, zd, gd.
    missingId: {
      BaseTopBar a2z = rootView.findViewById(R.id.a2z);
      if (a2z == null) {
        missingId = R.id.a2z;
        break missingId;
      }
      RecyclerView zd = rootView.findViewById(R.id.zd);
      if (zd == null) {
        missingId = R.id.zd;
        break missingId;
      }
      ConstraintLayout gd = rootView.findViewById(R.id.gd);
      if (gd == null) {
        missingId = R.id.gd;
        break missingId;
      }
      // The root must be a LinearLayout, else this cast throws ClassCastException.
      return new ActivityBinding((LinearLayout) rootView, a2z, zd, gd);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.activity_music_list, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
