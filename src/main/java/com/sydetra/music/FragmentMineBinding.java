/*
 * Inflates or wraps the Mine tab layout and confirms that thirteen views are present before
 * returning a binding that keeps only the root LinearLayout. The thirteen are rows, their value
 * texts and a SwitchButton. Both inflate overloads end in bind, so a layout lacking any of them
 * fails the same way on every path. bind tests each id in a fixed order and stops at the first
 * null. It turns the id it was on into a resource name for the exception message.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.kyleduo.switchbutton.SwitchButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * Binds R.layout.fragment_mine: the Mine tab.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept alone: the thirteen checked views are not stored, so callers look them up again from this
   * root.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is kept; the other views are checked in bind but not stored.
   */
  public FragmentMineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout offTimeRow,
      @NonNull TextView offTime,
      @NonNull LinearLayout cacheRow,
      @NonNull TextView cacheSize,
      @NonNull SwitchButton lockSwitch,
      @NonNull LinearLayout rateRow,
      @NonNull LinearLayout shareRow,
      @NonNull LinearLayout feedbackRow,
      @NonNull LinearLayout updateRow,
      @NonNull TextView version,
      @NonNull LinearLayout policyRow,
      @NonNull LinearLayout termsRow,
      @NonNull LinearLayout copyrightRow) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a free-standing root whose layout
    // parameters the container that later holds it sets.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, not parent;
    // attaching in this call would make bind check parent instead.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id the error names when several are missing: if both R.id.gj and
    // R.id.lb are absent, only R.id.gj is reported, because the first null breaks out at once.
    missingId: {
      id = R.id.gj;
      LinearLayout offTimeRow = rootView.findViewById(id);
      if (offTimeRow == null) {
        break missingId;
      }

      id = R.id.aax;
      TextView offTime = rootView.findViewById(id);
      if (offTime == null) {
        break missingId;
      }

      id = R.id.g3;
      LinearLayout cacheRow = rootView.findViewById(id);
      if (cacheRow == null) {
        break missingId;
      }

      id = R.id.aa8;
      TextView cacheSize = rootView.findViewById(id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.zo;
      // findViewById's generic return is cast on assignment, so a view under R.id.zo that is not a
      // SwitchButton throws ClassCastException rather than reaching the null check.
      SwitchButton lockSwitch = rootView.findViewById(id);
      if (lockSwitch == null) {
        break missingId;
      }

      id = R.id.lp;
      LinearLayout rateRow = rootView.findViewById(id);
      if (rateRow == null) {
        break missingId;
      }

      id = R.id.lq;
      LinearLayout shareRow = rootView.findViewById(id);
      if (shareRow == null) {
        break missingId;
      }

      id = R.id.lf;
      LinearLayout feedbackRow = rootView.findViewById(id);
      if (feedbackRow == null) {
        break missingId;
      }

      id = R.id.gl;
      LinearLayout updateRow = rootView.findViewById(id);
      if (updateRow == null) {
        break missingId;
      }

      id = R.id.abi;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      id = R.id.ln;
      LinearLayout policyRow = rootView.findViewById(id);
      if (policyRow == null) {
        break missingId;
      }

      id = R.id.ls;
      LinearLayout termsRow = rootView.findViewById(id);
      if (termsRow == null) {
        break missingId;
      }

      id = R.id.lb;
      LinearLayout copyrightRow = rootView.findViewById(id);
      if (copyrightRow == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; otherwise it throws ClassCastException even
      // though every lookup passed.
      return new FragmentMineBinding((LinearLayout) rootView, offTimeRow, offTime, cacheRow, cacheSize, lockSwitch, rateRow, shareRow, feedbackRow, updateRow, version, policyRow, termsRow, copyrightRow);
    }
    // Reached only through a break; id holds the failed lookup, and getResourceName turns it into
    // a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
