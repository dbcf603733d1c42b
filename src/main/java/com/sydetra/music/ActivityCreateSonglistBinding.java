/*
 * Builds a binding for the create-songlist layout after checking that R.id.a2z, R.id.j0 and
 * R.id.aaw exist under the root, in that order. The inflate overloads call bind on the freshly
 * inflated root, and the constructor keeps only that root.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sydetra.ll.ui.uiview.BaseTopBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * View binding for R.layout.activity_create_songlist (CreateSonglistActivity): the name field and its counter.
 */
public final class ActivityCreateSonglistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityCreateSonglistBinding(@NonNull LinearLayout rootView, @NonNull BaseTopBar a2z,
      @NonNull EditText j0,
      @NonNull TextView aaw) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityCreateSonglistBinding bind(@NonNull View rootView) {
    // Assigned just before each break, which lets the compiler treat it as definitely assigned
    // after the labeled block.
    int missingId;
    missingId: {
      BaseTopBar a2z = rootView.findViewById(R.id.a2z);
      if (a2z == null) {
        missingId = R.id.a2z;
        break missingId;
      }
      EditText j0 = rootView.findViewById(R.id.j0);
      if (j0 == null) {
        missingId = R.id.j0;
        break missingId;
      }
      TextView aaw = rootView.findViewById(R.id.aaw);
      if (aaw == null) {
        missingId = R.id.aaw;
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCreateSonglistBinding((LinearLayout) rootView, a2z, j0, aaw);
    }
    // For example, with R.id.a2z found and R.id.j0 absent, missingId is R.id.j0 and the exception
    // names it.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ActivityCreateSonglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSonglistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching is done by hand
    // below so bind still receives that root.
    View root = inflater.inflate(R.layout.activity_create_songlist, parent, false);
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
