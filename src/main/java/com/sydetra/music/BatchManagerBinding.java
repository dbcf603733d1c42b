/*
 * Binds the batch-manager layout's views, failing fast when a required view is absent. Both
 * inflate overloads inflate the layout, optionally add it to the parent, then pass it to bind.
 * bind looks up five view ids in a fixed order, and the first id not found is reported by resource
 * name in a NullPointerException. getRoot returns the LinearLayout root.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sydetra.ll.ui.uiview.BaseTopBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * View binding for R.layout.activity_batch_manager (BatchManagerActivity): the list and the confirm bar.
 */
public final class BatchManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BatchManagerBinding(@NonNull LinearLayout rootView, @NonNull BaseTopBar a2z,
      @NonNull RecyclerView zd,
      @NonNull View q8,
      @NonNull TextView aay,
      @NonNull ImageView op) {
    this.rootView = rootView;
  }

  @NonNull
  public static BatchManagerBinding bind(@NonNull View rootView) {
    int missingId;
    // Each failed lookup stores its id and breaks out of this labelled block, skipping the
    // constructor, so the code after the block runs only when a view is missing.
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
      View q8 = rootView.findViewById(R.id.q8);
      if (q8 == null) {
        missingId = R.id.q8;
        break missingId;
      }
      TextView aay = rootView.findViewById(R.id.aay);
      if (aay == null) {
        missingId = R.id.aay;
        break missingId;
      }
      ImageView op = rootView.findViewById(R.id.op);
      if (op == null) {
        missingId = R.id.op;
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BatchManagerBinding((LinearLayout) rootView, a2z, zd, q8, aay, op);
    }
    // getResourceName gives the id's full "package:type/name" form for the message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static BatchManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout params, then adds the view
    // explicitly; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_batch_manager, parent, false);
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
