/*
 * Binds the layout R.layout.af: inflate builds the view tree and hands it to bind, which looks up
 * twenty-one child views by ID in a fixed order and throws on the first one absent. When every
 * lookup succeeds, all the views go to the constructor, which keeps only the root
 * ConstraintLayout, so getRoot is the binding's sole view accessor. The lookups share one local id
 * that always names the view being sought, and the error path reads it.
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
import com.library.musicplay.BaseSeekBar2;
import com.sydetra.ll.mad.BannerView;
import com.sydetra.ll.ui.uiview.SelectImageView;
import com.sydetra.ll.ui.uiview.Theme2TopBar;
import com.sydetra.ll.utils.geci.LrcView;

public final class PlayerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlayerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView bannerView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull SelectImageView previousImageView, @NonNull ImageView recordImageView,
      @NonNull SelectImageView joinFavImageView, @NonNull SelectImageView repeatImageView,
      @NonNull SelectImageView randomImageView, @NonNull SelectImageView loopImageView,
      @NonNull ImageView playImageView, @NonNull SelectImageView dropImageView,
      @NonNull SelectImageView alarmImageView, @NonNull SelectImageView quiteImageView,
      @NonNull SelectImageView nextImageView, @NonNull LrcView lrc2View, @NonNull LrcView lrcView,
      @NonNull BaseSeekBar2 mainSeekBar, @NonNull RecyclerView qiehuanRecyclerView,
      @NonNull Theme2TopBar topToolBar, @NonNull TextView totalView, @NonNull TextView positionView) {
    // Only the root is stored in a field; the child views are checked non-null by bind but not
    // kept.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent generate the root's layout parameters while
    // the attach step below stays under this method's control.
    View root = inflater.inflate(R.layout.af, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the ID of the first missing
    // view.
    int id;
    // Each break leaves the labeled block and skips the return, falling to the exception below;
    // control reaches the return only when all twenty-one lookups succeed.
    missingId: {
      id = R.id.eo;
      // Lookup order matters only for errors: if several views are absent, the earliest in this
      // sequence is the one reported.
      BannerView bannerView = rootView.findViewById(R.id.eo);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.g9;
      ConstraintLayout bottomLayout = rootView.findViewById(R.id.g9);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.lj;
      ConstraintLayout contentLayout = rootView.findViewById(R.id.lj);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.nf;
      SelectImageView previousImageView = rootView.findViewById(R.id.nf);
      if (previousImageView == null) {
        break missingId;
      }

      id = R.id.nh;
      ImageView recordImageView = rootView.findViewById(R.id.nh);
      if (recordImageView == null) {
        break missingId;
      }

      id = R.id.no;
      SelectImageView joinFavImageView = rootView.findViewById(R.id.no);
      if (joinFavImageView == null) {
        break missingId;
      }

      id = R.id.nw;
      SelectImageView repeatImageView = rootView.findViewById(R.id.nw);
      if (repeatImageView == null) {
        break missingId;
      }

      id = R.id.o3;
      SelectImageView randomImageView = rootView.findViewById(R.id.o3);
      if (randomImageView == null) {
        break missingId;
      }

      id = R.id.o5;
      SelectImageView loopImageView = rootView.findViewById(R.id.o5);
      if (loopImageView == null) {
        break missingId;
      }

      id = R.id.od;
      ImageView playImageView = rootView.findViewById(R.id.od);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.ok;
      SelectImageView dropImageView = rootView.findViewById(R.id.ok);
      if (dropImageView == null) {
        break missingId;
      }

      id = R.id.om;
      SelectImageView alarmImageView = rootView.findViewById(R.id.om);
      if (alarmImageView == null) {
        break missingId;
      }

      id = R.id.ou;
      SelectImageView quiteImageView = rootView.findViewById(R.id.ou);
      if (quiteImageView == null) {
        break missingId;
      }

      id = R.id.pa;
      SelectImageView nextImageView = rootView.findViewById(R.id.pa);
      if (nextImageView == null) {
        break missingId;
      }

      id = R.id.qp;
      LrcView lrc2View = rootView.findViewById(R.id.qp);
      if (lrc2View == null) {
        break missingId;
      }

      id = R.id.qq;
      LrcView lrcView = rootView.findViewById(R.id.qq);
      if (lrcView == null) {
        break missingId;
      }

      id = R.id.x0;
      BaseSeekBar2 mainSeekBar = rootView.findViewById(R.id.x0);
      if (mainSeekBar == null) {
        break missingId;
      }

      id = R.id.zd;
      RecyclerView qiehuanRecyclerView = rootView.findViewById(R.id.zd);
      if (qiehuanRecyclerView == null) {
        break missingId;
      }

      id = R.id.a2z;
      Theme2TopBar topToolBar = rootView.findViewById(R.id.a2z);
      if (topToolBar == null) {
        break missingId;
      }

      id = R.id.aas;
      TextView totalView = rootView.findViewById(R.id.aas);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.ab7;
      TextView positionView = rootView.findViewById(R.id.ab7);
      if (positionView == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new PlayerLayoutBinding((ConstraintLayout) rootView, bannerView, bottomLayout,
          contentLayout, previousImageView, recordImageView, joinFavImageView, repeatImageView,
          randomImageView, loopImageView, playImageView, dropImageView, alarmImageView,
          quiteImageView, nextImageView, lrc2View, lrcView, mainSeekBar, qiehuanRecyclerView,
          topToolBar, totalView, positionView);
    }
    // Converts the numeric ID to its resource name, so the message names the view in readable
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException; callers of inflate see it too,
    // since inflate ends by calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
