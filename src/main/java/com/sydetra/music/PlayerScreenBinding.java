/*
 * Looks up the views of one player screen layout by ID and wraps the layout's root. inflate
 * creates the view tree from the layout resource and passes its root to bind. bind checks each
 * required child in a fixed order and throws on the first one that is absent, so a binding is
 * returned only when every lookup succeeded. Callers then reach the hierarchy through getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.BaseSeekBar2;
import com.sydetra.ll.mad.BannerView;
import com.sydetra.ll.ui.uiview.SelectImageView;
import com.sydetra.ll.ui.uiview.ThemeTopBar;
import com.sydetra.ll.utils.geci.LrcView;

/**
 * Implements ViewBinding so that generic code can get the root view through getRoot without
 * knowing this concrete layout.
 */
public final class PlayerScreenBinding implements ViewBinding {
    /**
     * The root of the bound hierarchy. bind fills it by casting the view it was given, so the
     * layout's root must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Called by bind only after every lookup returned a view, which is why every argument can be
     * marked non-null.
     */
    public PlayerScreenBinding(@NonNull ConstraintLayout rootView,
                               @NonNull BannerView adBannerView, @NonNull ConstraintLayout contentSubLayout,
                               @NonNull ConstraintLayout controlContainer, @NonNull SelectImageView ivFavorite,
                               @NonNull ImageView ivNext, @NonNull SelectImageView ivPlayMode,
                               @NonNull SelectImageView ivPlayPause, @NonNull SelectImageView ivPlaySpeed,
                               @NonNull SelectImageView ivPlaylist, @NonNull ImageView ivPre,
                               @NonNull SelectImageView lnControl7, @NonNull SelectImageView rewindBtn,
                               @NonNull SelectImageView rewindBtn2, @NonNull SelectImageView stopBtn,
                               @NonNull LrcView tvGeci, @NonNull LrcView tvGeciTrans,
                               @NonNull BaseSeekBar2 vfMusicSeek, @NonNull ThemeTopBar vfMusictop,
                               @NonNull TextView vfPlayName, @NonNull TextView vfPlayName2) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // With false here, inflate returns the layout's own root rather than parent, while a given
        // parent still supplies layout parameters. Attaching is done separately below.
        View root = inflater.inflate(R.layout.ac, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any required child is absent, so inflate never returns a partly bound
        // screen.
        return bind(root);
    }

    @NonNull
    public static PlayerScreenBinding bind(@NonNull View rootView) {
        // ID of the view being looked up, reported if that view is missing.
        int id;
        // Each failed lookup leaves this labeled block through break, skipping the return and
        // reaching the exception after the block. A successful run never falls through, because
        // the block ends in a return.
        missingId:
        {
            // id is set before each lookup so that, after a break, it still holds the ID of the
            // view that was not found.
            id = R.id.eo;
            BannerView adBannerView = rootView.findViewById(R.id.eo);
            if (adBannerView == null) {
                break missingId;
            }

            // Every block repeats the same set, look up and break steps. Reordering the blocks
            // changes which ID is reported when several views are absent.
            id = R.id.g9;
            ConstraintLayout contentSubLayout = rootView.findViewById(R.id.g9);
            if (contentSubLayout == null) {
                break missingId;
            }

            id = R.id.lj;
            ConstraintLayout controlContainer = rootView.findViewById(R.id.lj);
            if (controlContainer == null) {
                break missingId;
            }

            id = R.id.nf;
            SelectImageView ivFavorite = rootView.findViewById(R.id.nf);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.nh;
            ImageView ivNext = rootView.findViewById(R.id.nh);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.no;
            SelectImageView ivPlayMode = rootView.findViewById(R.id.no);
            if (ivPlayMode == null) {
                break missingId;
            }

            id = R.id.nw;
            SelectImageView ivPlayPause = rootView.findViewById(R.id.nw);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.o3;
            SelectImageView ivPlaySpeed = rootView.findViewById(R.id.o3);
            if (ivPlaySpeed == null) {
                break missingId;
            }

            id = R.id.o5;
            SelectImageView ivPlaylist = rootView.findViewById(R.id.o5);
            if (ivPlaylist == null) {
                break missingId;
            }

            id = R.id.od;
            ImageView ivPre = rootView.findViewById(R.id.od);
            if (ivPre == null) {
                break missingId;
            }

            id = R.id.ok;
            SelectImageView lnControl7 = rootView.findViewById(R.id.ok);
            if (lnControl7 == null) {
                break missingId;
            }

            id = R.id.om;
            SelectImageView rewindBtn = rootView.findViewById(R.id.om);
            if (rewindBtn == null) {
                break missingId;
            }

            id = R.id.ou;
            SelectImageView rewindBtn2 = rootView.findViewById(R.id.ou);
            if (rewindBtn2 == null) {
                break missingId;
            }

            id = R.id.pa;
            SelectImageView stopBtn = rootView.findViewById(R.id.pa);
            if (stopBtn == null) {
                break missingId;
            }

            id = R.id.qp;
            LrcView tvGeci = rootView.findViewById(R.id.qp);
            if (tvGeci == null) {
                break missingId;
            }

            id = R.id.qq;
            LrcView tvGeciTrans = rootView.findViewById(R.id.qq);
            if (tvGeciTrans == null) {
                break missingId;
            }

            id = R.id.x0;
            BaseSeekBar2 vfMusicSeek = rootView.findViewById(R.id.x0);
            if (vfMusicSeek == null) {
                break missingId;
            }

            id = R.id.a2z;
            ThemeTopBar vfMusictop = rootView.findViewById(R.id.a2z);
            if (vfMusictop == null) {
                break missingId;
            }

            id = R.id.aas;
            TextView vfPlayName = rootView.findViewById(R.id.aas);
            if (vfPlayName == null) {
                break missingId;
            }

            id = R.id.ab7;
            TextView vfPlayName2 = rootView.findViewById(R.id.ab7);
            if (vfPlayName2 == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null. The cast throws ClassCastException
            // if rootView is not a ConstraintLayout.
            return new PlayerScreenBinding((ConstraintLayout) rootView, adBannerView, contentSubLayout,
                    controlContainer, ivFavorite, ivNext, ivPlayMode, ivPlayPause, ivPlaySpeed, ivPlaylist,
                    ivPre, lnControl7, rewindBtn, rewindBtn2, stopBtn, tvGeci, tvGeciTrans, vfMusicSeek,
                    vfMusictop, vfPlayName, vfPlayName2);
        }
        // Turns the numeric ID into its resource name for the message. Only the first absent view
        // in lookup order is named: if the views at R.id.nh and R.id.x0 are both absent, the
        // message names the one at R.id.nh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
