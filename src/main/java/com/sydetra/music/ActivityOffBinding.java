/*
 * Builds a binding for the off layout after checking, in a fixed order, that eighteen views exist
 * under the root: R.id.a2z, R.id.abc, eight plain View ids and eight ImageView ids. The inflate
 * overloads hand the fresh root to bind, and the constructor keeps only that root, so the eighteen
 * lookups act as a presence check.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sydetra.ll.ui.uiview.BaseTopBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * View binding for R.layout.activity_off (OffActivity): the sleep timer's rows, their marks and the countdown.
 */
public final class ActivityOffBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is stored; the other eighteen arguments are accepted and not kept.
   */
  public ActivityOffBinding(@NonNull LinearLayout rootView, @NonNull BaseTopBar a2z,
      @NonNull TextView abc,
      @NonNull View ll,
      @NonNull View l8,
      @NonNull View l4,
      @NonNull View l5,
      @NonNull View l6,
      @NonNull View l7,
      @NonNull View l9,
      @NonNull View ld,
      @NonNull ImageView oo,
      @NonNull ImageView nc,
      @NonNull ImageView n8,
      @NonNull ImageView n9,
      @NonNull ImageView na,
      @NonNull ImageView nb,
      @NonNull ImageView nd,
      @NonNull ImageView ny) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityOffBinding bind(@NonNull View rootView) {
    // Set right before each break, so it is definitely assigned wherever the block is left by a
    // break.
    int missingId;
    missingId: {
      BaseTopBar a2z = rootView.findViewById(R.id.a2z);
      if (a2z == null) {
        missingId = R.id.a2z;
        break missingId;
      }
      TextView abc = rootView.findViewById(R.id.abc);
      if (abc == null) {
        missingId = R.id.abc;
        break missingId;
      }
      // The View-typed lookups accept any widget under their ids; the ImageView ones below throw
      // ClassCastException if the widget found is not an ImageView.
      View ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        missingId = R.id.ll;
        break missingId;
      }
      View l8 = rootView.findViewById(R.id.l8);
      if (l8 == null) {
        missingId = R.id.l8;
        break missingId;
      }
      View l4 = rootView.findViewById(R.id.l4);
      if (l4 == null) {
        missingId = R.id.l4;
        break missingId;
      }
      View l5 = rootView.findViewById(R.id.l5);
      if (l5 == null) {
        missingId = R.id.l5;
        break missingId;
      }
      View l6 = rootView.findViewById(R.id.l6);
      if (l6 == null) {
        missingId = R.id.l6;
        break missingId;
      }
      View l7 = rootView.findViewById(R.id.l7);
      if (l7 == null) {
        missingId = R.id.l7;
        break missingId;
      }
      View l9 = rootView.findViewById(R.id.l9);
      if (l9 == null) {
        missingId = R.id.l9;
        break missingId;
      }
      View ld = rootView.findViewById(R.id.ld);
      if (ld == null) {
        missingId = R.id.ld;
        break missingId;
      }
      ImageView oo = rootView.findViewById(R.id.oo);
      if (oo == null) {
        missingId = R.id.oo;
        break missingId;
      }
      ImageView nc = rootView.findViewById(R.id.nc);
      if (nc == null) {
        missingId = R.id.nc;
        break missingId;
      }
      ImageView n8 = rootView.findViewById(R.id.n8);
      if (n8 == null) {
        missingId = R.id.n8;
        break missingId;
      }
      ImageView n9 = rootView.findViewById(R.id.n9);
      if (n9 == null) {
        missingId = R.id.n9;
        break missingId;
      }
      ImageView na = rootView.findViewById(R.id.na);
      if (na == null) {
        missingId = R.id.na;
        break missingId;
      }
      ImageView nb = rootView.findViewById(R.id.nb);
      if (nb == null) {
        missingId = R.id.nb;
        break missingId;
      }
      ImageView nd = rootView.findViewById(R.id.nd);
      if (nd == null) {
        missingId = R.id.nd;
        break missingId;
      }
      ImageView ny = rootView.findViewById(R.id.ny);
      if (ny == null) {
        missingId = R.id.ny;
        break missingId;
      }
      // Reached only when all eighteen lookups succeed; the cast needs a LinearLayout root.
      return new ActivityOffBinding((LinearLayout) rootView, a2z, abc, ll, l8, l4, l5, l6, l7, l9, ld, oo, nc, n8, n9, na, nb, nd, ny);
    }
    // E.g. with everything through R.id.ld present and R.id.oo absent, missingId is R.id.oo;
    // getResourceName then yields its package:type/entry name for the message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ActivityOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout's own root; attaching afterwards by hand keeps bind
    // working on that root instead of on parent.
    View root = inflater.inflate(R.layout.activity_off, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant return: LinearLayout in place of ViewBinding's View.
    return rootView;
  }
}
