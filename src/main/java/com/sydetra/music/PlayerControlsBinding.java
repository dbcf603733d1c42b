/*
 * Inflates the player-controls layout and checks that each of its required child views exists
 * before handing back a binding around the root. The one-argument inflate delegates with no
 * parent. The three-argument form inflates unattached, optionally adds the root to parent, and
 * then calls bind. bind looks up each id in a fixed order and throws NullPointerException naming
 * the first one missing; if none is missing, it wraps the root cast to ConstraintLayout.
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
import com.sydetra.ll.ui.uiview.ThemeTopBar;
import com.sydetra.ll.utils.geci.LrcView;

public final class PlayerControlsBinding implements ViewBinding {

    /**
     * Same object that bind received, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull public final ConstraintLayout rootView;

    /**
     * Receives the root and each view bind found, in the same order as the lookups.
     */
    public PlayerControlsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BannerView bannerView,
            @NonNull ConstraintLayout containerControls,
            @NonNull ConstraintLayout containerOp,
            @NonNull SelectImageView ivPrevious,
            @NonNull ImageView loveImage,
            @NonNull SelectImageView ivRandom,
            @NonNull SelectImageView ivLoop,
            @NonNull SelectImageView ivNext,
            @NonNull SelectImageView ivPlay,
            @NonNull ImageView imageCover,
            @NonNull SelectImageView ivLike,
            @NonNull SelectImageView ivMore,
            @NonNull SelectImageView ivList,
            @NonNull SelectImageView ivLyric,
            @NonNull LrcView lrcESAudio,
            @NonNull LrcView lrcNative,
            @NonNull BaseSeekBar2 seekbar,
            @NonNull RecyclerView playlistView,
            @NonNull ThemeTopBar topBar,
            @NonNull TextView tvTitle,
            @NonNull TextView tvArtist) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout's root has no parent to resolve its layout attributes
        // against, and it is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerControlsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, because LayoutInflater returns the parent rather than the
        // inflated view when it attaches, and bind needs the inflated root; parent is still passed
        // so that layout params are built for it.
        View root = inflater.inflate(R.layout.ae, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attaching, so if a view is missing, the exception is thrown after
        // the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static PlayerControlsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each step sets id before its lookup, so the value left in id after a break is the one
        // that failed, and the order of the steps decides which one is reported: if both R.id.nf
        // and R.id.x0 are absent, the error names R.id.nf.
        missingId: {
            id = R.id.eo;
            BannerView bannerView = rootView.findViewById(id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.g9;
            ConstraintLayout parent = rootView.findViewById(id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.lj;
            ConstraintLayout containerOp = rootView.findViewById(id);
            if (containerOp == null) {
                break missingId;
            }

            id = R.id.nf;
            SelectImageView ivPrevious = rootView.findViewById(id);
            if (ivPrevious == null) {
                break missingId;
            }

            id = R.id.nh;
            ImageView loveImage = rootView.findViewById(id);
            if (loveImage == null) {
                break missingId;
            }

            id = R.id.no;
            SelectImageView ivRandom = rootView.findViewById(id);
            if (ivRandom == null) {
                break missingId;
            }

            id = R.id.nw;
            SelectImageView ivLoop = rootView.findViewById(id);
            if (ivLoop == null) {
                break missingId;
            }

            id = R.id.o3;
            SelectImageView ivNext = rootView.findViewById(id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.o5;
            SelectImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.od;
            ImageView imageCover = rootView.findViewById(id);
            if (imageCover == null) {
                break missingId;
            }

            id = R.id.ok;
            SelectImageView ivLike = rootView.findViewById(id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.om;
            SelectImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ou;
            SelectImageView ivList = rootView.findViewById(id);
            if (ivList == null) {
                break missingId;
            }

            id = R.id.pa;
            SelectImageView ivLyric = rootView.findViewById(id);
            if (ivLyric == null) {
                break missingId;
            }

            id = R.id.qp;
            LrcView lrcESAudio = rootView.findViewById(id);
            if (lrcESAudio == null) {
                break missingId;
            }

            id = R.id.qq;
            LrcView lrcNative = rootView.findViewById(id);
            if (lrcNative == null) {
                break missingId;
            }

            id = R.id.x0;
            BaseSeekBar2 seekbar = rootView.findViewById(id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.zd;
            RecyclerView playlistView = rootView.findViewById(id);
            if (playlistView == null) {
                break missingId;
            }

            id = R.id.a2z;
            ThemeTopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.aas;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.ab7;
            TextView tvArtist = rootView.findViewById(id);
            if (tvArtist == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; the cast throws ClassCastException if
            // the inflated root is not a ConstraintLayout.
            return new PlayerControlsBinding((ConstraintLayout) rootView, bannerView, parent,
                    containerOp, ivPrevious, loveImage, ivRandom, ivLoop, ivNext, ivPlay,
                    imageCover, ivLike, ivMore, ivList, ivLyric, lrcESAudio, lrcNative, seekbar,
                    playlistView, topBar, tvTitle, tvArtist);
        }
        // Turns the failing id into its full resource name, in package:type/entry form, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
