/*
 * Inflates the splash screen's layout and wraps its root ConstraintLayout. inflate builds the view
 * without attaching it, attaches it itself when asked, then passes the root to bind, which checks
 * that the required child exists before making the binding.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * Binds R.layout.activity_loading: the splash screen.
 */
public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout icon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labelled block to the throw below. Otherwise the return
    // leaves before reaching it.
    missingId: {
      id = R.id.g_;
      ConstraintLayout icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new ActivityLoadingBinding((ConstraintLayout) rootView, icon);
    }
    // id still holds the ID that was not found, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
