/*
 * Binds the player screen layout: inflate builds the layout's views from a LayoutInflater and
 * hands the root to bind, which looks up twenty-two required child views by ID and fails on the
 * first one that is absent. Only the root view is kept, exposed through getRoot. Callers either
 * inflate fresh views or call bind on an existing view that holds those IDs.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.sydetra.ll.mad.BannerView;
import com.sydetra.ll.ui.uiview.BaseTopBar;
import com.sydetra.ll.ui.uiview.SelectImageView;
import com.sydetra.ll.utils.geci.LrcView;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView banner,
      @NonNull ConstraintLayout contTop, @NonNull ConstraintLayout controllerNormal,
      @NonNull Space dummy, @NonNull ConstraintLayout layoutVolume,
      @NonNull SelectImageView next, @NonNull ImageView playImage,
      @NonNull SelectImageView playNormal, @NonNull SelectImageView playOff,
      @NonNull SelectImageView playOn, @NonNull SelectImageView previous,
      @NonNull RoundedImageView roundIcon, @NonNull SelectImageView selectDownload,
      @NonNull SelectImageView selectImageView, @NonNull SelectImageView selectShuffle,
      @NonNull SelectImageView selectSleep, @NonNull SelectImageView selectVolume,
      @NonNull LrcView songLrc, @NonNull BaseSeekBar2 songSeekBar, @NonNull BaseTopBar topBarView,
      @NonNull TextView tvArtistName, @NonNull TextView tvSongName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes get no parent LayoutParams, and the returned
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent lets it generate LayoutParams, but attachToRoot stays false so
    // inflate returns the layout root rather than parent, which is what bind needs; attaching
    // happens through the explicit addView below. parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.aa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw. Lookups run in a fixed order, so only the first missing view is
    // reported: if banner and contTop are found but R.id.g9 is absent, id is R.id.g9 when control
    // leaves the block.
    missingId: {
      id = R.id.eo;
      BannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.g2;
      ConstraintLayout contTop = rootView.findViewById(id);
      if (contTop == null) {
        break missingId;
      }

      id = R.id.g9;
      ConstraintLayout controllerNormal = rootView.findViewById(id);
      if (controllerNormal == null) {
        break missingId;
      }

      id = R.id.gd;
      Space dummy = rootView.findViewById(id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.lj;
      ConstraintLayout layoutVolume = rootView.findViewById(id);
      if (layoutVolume == null) {
        break missingId;
      }

      id = R.id.nf;
      SelectImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nh;
      ImageView playImage = rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.no;
      SelectImageView playNormal = rootView.findViewById(id);
      if (playNormal == null) {
        break missingId;
      }

      id = R.id.nw;
      SelectImageView playOff = rootView.findViewById(id);
      if (playOff == null) {
        break missingId;
      }

      id = R.id.o3;
      SelectImageView playOn = rootView.findViewById(id);
      if (playOn == null) {
        break missingId;
      }

      id = R.id.o5;
      SelectImageView previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.od;
      RoundedImageView roundIcon = rootView.findViewById(id);
      if (roundIcon == null) {
        break missingId;
      }

      id = R.id.ok;
      SelectImageView selectDownload = rootView.findViewById(id);
      if (selectDownload == null) {
        break missingId;
      }

      id = R.id.om;
      SelectImageView selectImageView = rootView.findViewById(id);
      if (selectImageView == null) {
        break missingId;
      }

      id = R.id.ou;
      SelectImageView selectShuffle = rootView.findViewById(id);
      if (selectShuffle == null) {
        break missingId;
      }

      id = R.id.p7;
      SelectImageView selectSleep = rootView.findViewById(id);
      if (selectSleep == null) {
        break missingId;
      }

      id = R.id.pa;
      SelectImageView selectVolume = rootView.findViewById(id);
      if (selectVolume == null) {
        break missingId;
      }

      id = R.id.qp;
      LrcView songLrc = rootView.findViewById(id);
      if (songLrc == null) {
        break missingId;
      }

      id = R.id.x0;
      BaseSeekBar2 songSeekBar = rootView.findViewById(id);
      if (songSeekBar == null) {
        break missingId;
      }

      id = R.id.a2z;
      BaseTopBar topBarView = rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      id = R.id.aas;
      TextView tvArtistName = rootView.findViewById(id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.ab7;
      TextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException, and only after every lookup has succeeded.
      return new PlayerBinding((ConstraintLayout) rootView, banner, contTop, controllerNormal,
          dummy, layoutVolume, next, playImage, playNormal, playOff, playOn, previous, roundIcon,
          selectDownload, selectImageView, selectShuffle, selectSleep, selectVolume, songLrc,
          songSeekBar, topBarView, tvArtistName, tvSongName);
    }
    // getResourceName turns the numeric ID into its package:type/name string so the exception
    // message identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
