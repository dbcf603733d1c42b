/*
 * View binding for the screen inflated from R.layout.ad: bind looks up twenty-two required child
 * views under a ConstraintLayout root and fails fast if any is absent. Both inflate overloads end
 * in bind, and the resulting object exposes only the root. The lookups run in a fixed order inside
 * one labeled block, and the first null result stops the search and produces an exception naming
 * that id.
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
import com.sydetra.ll.ui.uiview.BaseTopBar;
import com.sydetra.ll.ui.uiview.SelectImageView;
import com.sydetra.ll.utils.geci.LrcView;

public final class PlayerScreenBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every child view is accepted but only rootView is stored, so callers can reach children only
   * by looking them up again from getRoot.
   */
  public PlayerScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull BannerView banner,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout middleLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull SelectImageView selectImageNf,
      @NonNull ImageView imageNh, @NonNull SelectImageView selectImageNo,
      @NonNull SelectImageView selectImageNw, @NonNull SelectImageView selectImageO3,
      @NonNull SelectImageView selectImageO5, @NonNull ImageView imageOd,
      @NonNull SelectImageView selectImageOk, @NonNull SelectImageView selectImageOm,
      @NonNull SelectImageView selectImageOu, @NonNull SelectImageView selectImagePa,
      @NonNull LrcView lrcView, @NonNull LrcView secondLrcView, @NonNull BaseSeekBar2 seekBar,
      @NonNull RecyclerView recyclerView, @NonNull BaseTopBar topBar, @NonNull TextView titleText,
      @NonNull TextView artistText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent supplies layout params only; the view is
    // added by hand afterwards, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerScreenBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this block on null; only a complete set of views reaches the
    // return inside it.
    missingId: {
      id = R.id.eo;
      // findViewById searches the root and its descendants; a view with this id but a different
      // class throws ClassCastException at this assignment rather than reaching the null check.
      BannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.g2;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.g9;
      ConstraintLayout middleLayout = rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.lj;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.nf;
      SelectImageView selectImageNf = rootView.findViewById(id);
      if (selectImageNf == null) {
        break missingId;
      }

      id = R.id.nh;
      ImageView imageNh = rootView.findViewById(id);
      if (imageNh == null) {
        break missingId;
      }

      id = R.id.no;
      SelectImageView selectImageNo = rootView.findViewById(id);
      if (selectImageNo == null) {
        break missingId;
      }

      id = R.id.nw;
      SelectImageView selectImageNw = rootView.findViewById(id);
      if (selectImageNw == null) {
        break missingId;
      }

      id = R.id.o3;
      SelectImageView selectImageO3 = rootView.findViewById(id);
      if (selectImageO3 == null) {
        break missingId;
      }

      id = R.id.o5;
      SelectImageView selectImageO5 = rootView.findViewById(id);
      if (selectImageO5 == null) {
        break missingId;
      }

      id = R.id.od;
      ImageView imageOd = rootView.findViewById(id);
      if (imageOd == null) {
        break missingId;
      }

      id = R.id.ok;
      SelectImageView selectImageOk = rootView.findViewById(id);
      if (selectImageOk == null) {
        break missingId;
      }

      id = R.id.om;
      SelectImageView selectImageOm = rootView.findViewById(id);
      if (selectImageOm == null) {
        break missingId;
      }

      id = R.id.ou;
      SelectImageView selectImageOu = rootView.findViewById(id);
      if (selectImageOu == null) {
        break missingId;
      }

      id = R.id.pa;
      SelectImageView selectImagePa = rootView.findViewById(id);
      if (selectImagePa == null) {
        break missingId;
      }

      id = R.id.qp;
      LrcView lrcView = rootView.findViewById(id);
      if (lrcView == null) {
        break missingId;
      }

      id = R.id.qq;
      // A second LrcView, found by a separate id; both must be present.
      LrcView secondLrcView = rootView.findViewById(id);
      if (secondLrcView == null) {
        break missingId;
      }

      id = R.id.x0;
      BaseSeekBar2 seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.zd;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a2z;
      BaseTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.aas;
      // The title and artist texts come last; a missing one is reported only after all earlier
      // views were found.
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ab7;
      TextView artistText = rootView.findViewById(id);
      if (artistText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new PlayerScreenBinding2((ConstraintLayout) rootView, banner, topLayout, middleLayout,
          bottomLayout, selectImageNf, imageNh, selectImageNo, selectImageNw, selectImageO3,
          selectImageO5, imageOd, selectImageOk, selectImageOm, selectImageOu, selectImagePa,
          lrcView, secondLrcView, seekBar, recyclerView, topBar, titleText, artistText);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message;
    // an id with no resource name would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked exception, so bind declares no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
