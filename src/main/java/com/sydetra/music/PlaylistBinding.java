/*
 * Binds a playlist layout to its views. inflate builds the tree from R.layout.ch without attaching
 * it, adds it to the parent only if asked, and passes it to bind. bind looks up six required
 * children by ID in a fixed order, and the first missing one ends binding with a
 * NullPointerException that names that resource. The root must be a ConstraintLayout because it is
 * cast. The constructor stores only the root, so getRoot is the only access this binding gives.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

public final class PlaylistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlaylistBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mb,
      @NonNull ConstraintLayout mc, @NonNull ImageView od, @NonNull ImageView oq,
      @NonNull RecyclerView zd, @NonNull TextView aad) {
    this.rootView = rootView;
  }

  @NonNull
  public static PlaylistBinding bind(@NonNull View rootView) {
    int missingId;
    // Each failed lookup records its ID and breaks out to the error path below; a successful run
    // leaves only through the return at the end of the block.
    missingId: {
      ConstraintLayout mb = rootView.findViewById(R.id.mb);
      if (mb == null) {
        missingId = R.id.mb;
        break missingId;
      }
      ConstraintLayout mc = rootView.findViewById(R.id.mc);
      if (mc == null) {
        missingId = R.id.mc;
        break missingId;
      }
      ImageView od = rootView.findViewById(R.id.od);
      if (od == null) {
        missingId = R.id.od;
        break missingId;
      }
      ImageView oq = rootView.findViewById(R.id.oq);
      if (oq == null) {
        missingId = R.id.oq;
        break missingId;
      }
      RecyclerView zd = rootView.findViewById(R.id.zd);
      if (zd == null) {
        missingId = R.id.zd;
        break missingId;
      }
      TextView aad = rootView.findViewById(R.id.aad);
      if (aad == null) {
        missingId = R.id.aad;
        break missingId;
      }
      return new PlaylistBinding((ConstraintLayout) rootView, mb, mc, od, oq, zd, aad);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static PlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so it can supply layout params, with attaching deferred to
    // addView. With no one-argument overload here, callers pass null and false when there is no
    // parent; null with true fails at addView.
    View root = inflater.inflate(R.layout.ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
