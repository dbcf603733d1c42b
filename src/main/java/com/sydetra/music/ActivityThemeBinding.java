/*
 * Inflates or binds the theme screen's layout and wraps its root LinearLayout. Both inflate
 * methods end in bind, which looks up the BaseTopBar, ViewPager and Button by id, in that order,
 * and throws if any is absent.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.sydetra.ll.ui.uiview.BaseTopBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * View binding for R.layout.activity_theme (ThemeActivity): the theme pages and the apply button.
 */
public final class ActivityThemeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityThemeBinding(@NonNull LinearLayout rootView, @NonNull BaseTopBar a2z,
      @NonNull ViewPager ac3,
      @NonNull Button f9) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityThemeBinding bind(@NonNull View rootView) {
    // Set only on the paths that break out of the labeled block, so after it this holds the id of
    // the first view not found.
    int missingId;
    missingId: {
      BaseTopBar a2z = rootView.findViewById(R.id.a2z);
      if (a2z == null) {
        missingId = R.id.a2z;
        break missingId;
      }
      ViewPager ac3 = rootView.findViewById(R.id.ac3);
      if (ac3 == null) {
        missingId = R.id.ac3;
        break missingId;
      }
      Button f9 = rootView.findViewById(R.id.f9);
      if (f9 == null) {
        missingId = R.id.f9;
        break missingId;
      }
      return new ActivityThemeBinding((LinearLayout) rootView, a2z, ac3, f9);
    }
    // The resource name makes the message name the missing view rather than show a bare number.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own root, which bind needs,
    // instead of the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_theme, parent, false);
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
