/*
 * Binds a banner layout to its views. Both inflate methods build the tree from R.layout.a9 without
 * attaching it, add it to the parent only if asked, and pass it to bind. bind looks up five
 * required children by ID in a fixed order and stops at the first one that is missing. The root
 * must be a ConstraintLayout because bind casts it. The constructor receives every child but
 * stores only the root, so getRoot is the only view this binding exposes.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.mad.BannerView;
import com.sydetra.ll.ui.uiview.BaseTopBar;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BannerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView eo,
      @NonNull ContentBinding md, @NonNull RecyclerView zd, @NonNull BaseTopBar a2z,
      @NonNull TextView aay) {
    this.rootView = rootView;
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    int missingId;
    // The labeled block lets each failed lookup record its ID and jump to the error path at the
    // end; the success path leaves only through the return inside the block.
    missingId: {
      BannerView eo = rootView.findViewById(R.id.eo);
      if (eo == null) {
        missingId = R.id.eo;
        break missingId;
      }
      View md = rootView.findViewById(R.id.md);
      if (md == null) {
        missingId = R.id.md;
        break missingId;
      }
      // The md child is wrapped as a nested ContentBinding before the remaining children are
      // looked up.
      ContentBinding binding_md = ContentBinding.bind(md);
      RecyclerView zd = rootView.findViewById(R.id.zd);
      if (zd == null) {
        missingId = R.id.zd;
        break missingId;
      }
      BaseTopBar a2z = rootView.findViewById(R.id.a2z);
      if (a2z == null) {
        missingId = R.id.a2z;
        break missingId;
      }
      TextView aay = rootView.findViewById(R.id.aay);
      if (aay == null) {
        missingId = R.id.aay;
        break missingId;
      }
      return new BannerLayoutBinding((ConstraintLayout) rootView, eo, binding_md, zd, a2z, aay);
    }
    // The message carries the resource name rather than the raw int ID, which makes the missing
    // view identifiable in a crash log.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but not attaching it lets the parent supply layout params while
    // the view is still unattached. Calling addView afterwards covers the attach case, so a null
    // parent with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.a9, parent, false);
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
