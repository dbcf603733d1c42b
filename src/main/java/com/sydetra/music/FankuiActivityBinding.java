/*
 * Binds the feedback screen's layout R.layout.activity_fankui. bind looks up four required views
 * under the root in a fixed order, then either wraps the root or throws, naming the first lookup
 * that failed. Both inflate overloads end in bind.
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
 * View binding for R.layout.activity_fankui (FankuiActivity): content and contact fields and the submit button.
 */
public final class FankuiActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is stored. The four views are checked in bind but dropped here, so callers reach
   * them through getRoot().
   */
  public FankuiActivityBinding(@NonNull LinearLayout rootView, @NonNull BaseTopBar a2z,
      @NonNull EditText j1,
      @NonNull EditText j3,
      @NonNull TextView ab_) {
    this.rootView = rootView;
  }

  @NonNull
  public static FankuiActivityBinding bind(@NonNull View rootView) {
    int missingId;
    // Each failed lookup records its id and breaks out of this block, which skips the return, so
    // the throw below runs only when a view is missing.
    missingId: {
      BaseTopBar a2z = rootView.findViewById(R.id.a2z);
      if (a2z == null) {
        missingId = R.id.a2z;
        break missingId;
      }
      EditText j1 = rootView.findViewById(R.id.j1);
      if (j1 == null) {
        missingId = R.id.j1;
        break missingId;
      }
      EditText j3 = rootView.findViewById(R.id.j3);
      if (j3 == null) {
        missingId = R.id.j3;
        break missingId;
      }
      TextView ab_ = rootView.findViewById(R.id.ab_);
      if (ab_ == null) {
        missingId = R.id.ab_;
        break missingId;
      }
      return new FankuiActivityBinding((LinearLayout) rootView, a2z, j1, j3, ab_);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FankuiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FankuiActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that bind sees the layout root itself. A parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_fankui, parent, false);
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
