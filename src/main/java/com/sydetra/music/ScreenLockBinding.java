/*
 * Inflates the lock-screen player layout, whose root is a ScreenLockView, and checks that its
 * required child views exist. The one-argument inflate delegates with no parent. The
 * three-argument form inflates unattached, optionally adds the root to parent, and then calls
 * bind. bind looks up each id in a fixed order and breaks out of a labeled block on the first
 * miss, throwing NullPointerException with that id's resource name; if nothing is missing, it
 * builds the binding around the root.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.play.ScreenLockView;
import com.sydetra.ll.ui.uiview.SelectImageView;
import com.sydetra.ll.utils.geci.LrcView;

public final class ScreenLockBinding implements ViewBinding {

    /**
     * The ScreenLockView root, which getRoot returns.
     */
    @NonNull public final ScreenLockView rootView;

    public ScreenLockBinding(
            @NonNull ScreenLockView rootView,
            @NonNull ImageView backgroundImage,
            @NonNull SelectImageView btnShuffle,
            @NonNull ImageView imageCover,
            @NonNull SelectImageView btnMore,
            @NonNull SelectImageView btnLyric,
            @NonNull LinearLayout leftControls,
            @NonNull LinearLayout rightControls,
            @NonNull ScreenLockView screenLockView,
            @NonNull LrcView lrcView,
            @NonNull TextView tvTitle,
            @NonNull TextView tvArtist,
            @NonNull TextView tvCurrentTime,
            @NonNull TextView tvTotalTime) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ScreenLockView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenLockBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenLockBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // LayoutInflater would return parent instead of the inflated view if it attached here, so
        // attaching is done by hand below; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.aj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenLockBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // id is set before each lookup so that it names the failing view after a break; with
        // R.id.q3 and R.id.abj both absent, the message reports q3.
        missingId: {
            id = R.id.nh;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.no;
            SelectImageView btnShuffle = rootView.findViewById(id);
            if (btnShuffle == null) {
                break missingId;
            }

            id = R.id.od;
            ImageView imageCover = rootView.findViewById(id);
            if (imageCover == null) {
                break missingId;
            }

            id = R.id.om;
            SelectImageView btnMore = rootView.findViewById(id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.pa;
            SelectImageView btnLyric = rootView.findViewById(id);
            if (btnLyric == null) {
                break missingId;
            }

            id = R.id.q3;
            LinearLayout leftControls = rootView.findViewById(id);
            if (leftControls == null) {
                break missingId;
            }

            id = R.id.q9;
            LinearLayout rightControls = rootView.findViewById(id);
            if (rightControls == null) {
                break missingId;
            }

            // The root itself serves as this view, so there is no lookup or null check. The cast
            // throws ClassCastException before the lookups that follow run, so a wrong-typed root
            // with a missing lrcView fails with ClassCastException rather than the missing-view
            // error.
            ScreenLockView screenLockView = (ScreenLockView) rootView;

            id = R.id.qp;
            LrcView lrcView = rootView.findViewById(id);
            if (lrcView == null) {
                break missingId;
            }

            id = R.id.aaa;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.aar;
            TextView tvArtist = rootView.findViewById(id);
            if (tvArtist == null) {
                break missingId;
            }

            id = R.id.abc;
            TextView tvCurrentTime = rootView.findViewById(id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.abj;
            TextView tvTotalTime = rootView.findViewById(id);
            if (tvTotalTime == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as screenLockView, so both arguments refer
            // to one object.
            return new ScreenLockBinding((ScreenLockView) rootView, backgroundImage, btnShuffle,
                    imageCover, btnMore, btnLyric, leftControls, rightControls, screenLockView,
                    lrcView, tvTitle, tvArtist, tvCurrentTime, tvTotalTime);
        }
        // getResourceName gives the package:type/entry form shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
