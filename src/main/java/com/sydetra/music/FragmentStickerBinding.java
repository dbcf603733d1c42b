/*
 * Binds a layout whose root is itself the RecyclerView, so there are no children to look up: bind
 * only checks the root's id and type. inflate builds the root detached and, when asked, adds it to
 * parent before binding it.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

/**
 * Binds R.layout.fragment_sticker, the grid of one poster picture category.
 */
public final class FragmentStickerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    public FragmentStickerBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view the RecyclerView itself, so the id and type checks in bind
        // see the layout root and not parent.
        View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStickerBinding bind(@NonNull View rootView) {
        // Both the id and the type must match. A RecyclerView with another id and a different view
        // with this id get the same missing-view error, so the message does not tell the two cases
        // apart.
        if (rootView.getId() != R.id.zd || !(rootView instanceof RecyclerView)) {
            String missingId = rootView.getResources().getResourceName(R.id.zd);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentStickerBinding((RecyclerView) rootView);
    }
}
