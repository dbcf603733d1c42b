/*
 * Inflates the refresh-player layout, checks that its five required child views exist, and exposes
 * the DevYtView and the SmartRefreshLayout as fields beside the root. inflate always inflates
 * unattached, optionally adds the root to parent, and then calls bind. bind looks up each id in a
 * fixed order and throws NullPointerException naming the first one missing.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.DevYtView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PlayerRefreshBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;
    /**
     * Set only from the views bind found under R.id.hz and R.id.a0r, so neither is null once a
     * binding exists.
     */
    @NonNull public final DevYtView ytView;
    @NonNull public final SmartRefreshLayout refreshLayout;

    public PlayerRefreshBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout parent,
            @NonNull DevYtView ytView,
            @NonNull ImageView loveImage,
            @NonNull RecyclerView playlistView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.ytView = ytView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerRefreshBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the inflated view, not parent, comes back for bind; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.cp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerRefreshBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // The lookup order gd, hz, od, zd, a0r fixes which id the exception names when several are
        // absent: with both od and a0r missing, it reports od.
        missingId: {
            id = R.id.gd;
            ConstraintLayout parent = rootView.findViewById(id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.hz;
            DevYtView ytView = rootView.findViewById(id);
            if (ytView == null) {
                break missingId;
            }

            id = R.id.od;
            ImageView loveImage = rootView.findViewById(id);
            if (loveImage == null) {
                break missingId;
            }

            id = R.id.zd;
            RecyclerView playlistView = rootView.findViewById(id);
            if (playlistView == null) {
                break missingId;
            }

            id = R.id.a0r;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new PlayerRefreshBinding((ConstraintLayout) rootView, parent, ytView, loveImage,
                    playlistView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
