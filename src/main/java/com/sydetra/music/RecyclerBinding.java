/*
 * Binds a layout whose root is a ConstraintLayout holding one required RecyclerView. inflate
 * builds the tree from the layout resource and hands its root to bind. bind looks the list up by
 * ID and throws if it is absent, so a binding exists only for a root whose list was found.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.music.player.musicfm.jp.music.R;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RecyclerBinding(@NonNull ConstraintLayout rootView,
                           @NonNull RecyclerView recycler) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflated with attachToParent false so that the layout's own root is returned. A true
        // flag then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.cq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        RecyclerView recycler = rootView.findViewById(R.id.zd);
        if (recycler == null) {
            String missingId = rootView.getResources().getResourceName(R.id.zd);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new RecyclerBinding((ConstraintLayout) rootView, recycler);
    }
}
