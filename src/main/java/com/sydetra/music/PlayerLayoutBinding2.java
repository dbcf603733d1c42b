/*
 * View binding for a player screen layout. inflate loads the layout resource and may attach it to
 * a parent, then hands the root to bind. bind looks up each required child by id and throws on the
 * first one absent, so a binding returned by bind or inflate comes from a tree holding every
 * listed child. Only the root ConstraintLayout is stored; the children found are passed to the
 * constructor, which keeps none of them, so callers reach them through getRoot.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.BaseSeekBar2;
import com.sydetra.ll.mad.BannerView;
import com.sydetra.ll.ui.uiview.BaseTopBar;
import com.sydetra.ll.ui.uiview.SelectImageView;
import com.sydetra.ll.utils.geci.LrcView;

public final class PlayerLayoutBinding2 implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Accepts each child that bind found but stores only the root; the other arguments are dropped.
   */
  public PlayerLayoutBinding2(@NonNull ConstraintLayout rootView, @NonNull BannerView banner,
      @NonNull ConstraintLayout clCover, @NonNull ConstraintLayout clGecilrc,
      @NonNull Space gaptopbottom, @NonNull ConstraintLayout layPause,
      @NonNull SelectImageView larrPrev, @NonNull ImageView larrReplace,
      @NonNull SelectImageView larrlike, @NonNull SelectImageView larrlist,
      @NonNull SelectImageView larrshare, @NonNull SelectImageView lplay,
      @NonNull ImageView moreMenu, @NonNull SelectImageView rarrNext,
      @NonNull SelectImageView rarrReplace, @NonNull SelectImageView rarrlike,
      @NonNull SelectImageView rarrlist, @NonNull LrcView tvGeciHide, @NonNull LrcView tvGeciShow,
      @NonNull BaseSeekBar2 uiSeekbar, @NonNull BaseTopBar uitopbar, @NonNull TextView viewArtist) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes bind receive the
    // layout's own root. If inflate attached the view itself, it would return the parent instead.
    View root = inflater.inflate(R.layout.ab, parent, false);
    // When attachToParent is true, parent must not be null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id always holds the id of the lookup being tried. Any null result breaks out of the labeled
    // block with id still naming that view, and success returns from inside the block. Example: if
    // the first four lookups succeed and R.id.lj is absent, the break leaves id as R.id.lj and
    // that name is reported.
    missingId: {
      id = R.id.eo;
      BannerView banner = rootView.findViewById(R.id.eo);
      if (banner == null) {
        break missingId;
      }

      id = R.id.g2;
      ConstraintLayout clCover = rootView.findViewById(R.id.g2);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.g9;
      ConstraintLayout clGecilrc = rootView.findViewById(R.id.g9);
      if (clGecilrc == null) {
        break missingId;
      }

      id = R.id.gd;
      Space gaptopbottom = rootView.findViewById(R.id.gd);
      if (gaptopbottom == null) {
        break missingId;
      }

      id = R.id.lj;
      ConstraintLayout layPause = rootView.findViewById(R.id.lj);
      if (layPause == null) {
        break missingId;
      }

      id = R.id.nf;
      SelectImageView larrPrev = rootView.findViewById(R.id.nf);
      if (larrPrev == null) {
        break missingId;
      }

      id = R.id.nh;
      ImageView larrReplace = rootView.findViewById(R.id.nh);
      if (larrReplace == null) {
        break missingId;
      }

      id = R.id.no;
      SelectImageView larrlike = rootView.findViewById(R.id.no);
      if (larrlike == null) {
        break missingId;
      }

      id = R.id.nw;
      SelectImageView larrlist = rootView.findViewById(R.id.nw);
      if (larrlist == null) {
        break missingId;
      }

      id = R.id.o3;
      SelectImageView larrshare = rootView.findViewById(R.id.o3);
      if (larrshare == null) {
        break missingId;
      }

      id = R.id.o5;
      SelectImageView lplay = rootView.findViewById(R.id.o5);
      if (lplay == null) {
        break missingId;
      }

      id = R.id.od;
      ImageView moreMenu = rootView.findViewById(R.id.od);
      if (moreMenu == null) {
        break missingId;
      }

      id = R.id.ok;
      SelectImageView rarrNext = rootView.findViewById(R.id.ok);
      if (rarrNext == null) {
        break missingId;
      }

      id = R.id.om;
      SelectImageView rarrReplace = rootView.findViewById(R.id.om);
      if (rarrReplace == null) {
        break missingId;
      }

      id = R.id.ou;
      SelectImageView rarrlike = rootView.findViewById(R.id.ou);
      if (rarrlike == null) {
        break missingId;
      }

      id = R.id.pa;
      SelectImageView rarrlist = rootView.findViewById(R.id.pa);
      if (rarrlist == null) {
        break missingId;
      }

      id = R.id.qp;
      LrcView tvGeciHide = rootView.findViewById(R.id.qp);
      if (tvGeciHide == null) {
        break missingId;
      }

      id = R.id.qq;
      LrcView tvGeciShow = rootView.findViewById(R.id.qq);
      if (tvGeciShow == null) {
        break missingId;
      }

      id = R.id.x0;
      BaseSeekBar2 uiSeekbar = rootView.findViewById(R.id.x0);
      if (uiSeekbar == null) {
        break missingId;
      }

      id = R.id.a2z;
      BaseTopBar uitopbar = rootView.findViewById(R.id.a2z);
      if (uitopbar == null) {
        break missingId;
      }

      id = R.id.ab7;
      TextView viewArtist = rootView.findViewById(R.id.ab7);
      if (viewArtist == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PlayerLayoutBinding2((ConstraintLayout) rootView, banner, clCover, clGecilrc,
          gaptopbottom, layPause, larrPrev, larrReplace, larrlike, larrlist, larrshare, lplay,
          moreMenu, rarrNext, rarrReplace, rarrlike, rarrlist, tvGeciHide,
          tvGeciShow, uiSeekbar, uitopbar, viewArtist);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
