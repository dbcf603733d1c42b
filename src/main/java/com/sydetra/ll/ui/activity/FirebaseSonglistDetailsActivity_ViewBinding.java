/*
 * Connects the details activity's annotated fields to views in the inflated layout and wires three
 * clickable views to its clickView method. Each lookup uses a findRequired helper, which fails at
 * bind time when the id is missing or has the wrong type, not later when the field is used. The
 * binder keeps the target and the three clickable views so that unbind can null the fields and
 * detach their listeners.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirebaseSonglistDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    public FirebaseSonglistDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    public View backView;
    public View playAllView;
    public View collectionGroupView;

    @UiThread
    public FirebaseSonglistDetailsActivity_ViewBinding(FirebaseSonglistDetailsActivity target, View source) {
        this.target = target;

        target.mCollectionView = Utils.findRequiredViewAsType(source, R.id.nw, "field 'mCollectionView'", ImageView.class);
        // The px view is looked up once and then serves both as the mCollectionViewGroup field and
        // as a click target.
        View view = Utils.findRequiredView(source, R.id.px, "field 'mCollectionViewGroup' and method 'clickView'");
        target.mCollectionViewGroup = Utils.castView(view, R.id.px, "field 'mCollectionViewGroup'", LinearLayout.class);
        collectionGroupView = view;
        // DebouncingOnClickListener ignores further clicks until its shared click gate is reset,
        // so a rapid double tap on any of the three views calls clickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.a0r, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.dp, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mColltoolbar = Utils.findRequiredViewAsType(source, R.id.gu, "field 'mColltoolbar'", CollapsingToolbarLayout.class);
        target.mTitleBackg = Utils.findRequiredView(source, R.id.ac5, "field 'mTitleBackg'");
        target.mRecView = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mRecView'", RecyclerView.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.q1, "field 'mEmpty'", LinearLayout.class);
        target.mSonglistIcon = Utils.findRequiredViewAsType(source, R.id.p_, "field 'mSonglistIcon'", ImageView.class);
        target.mIvBackg = Utils.findRequiredViewAsType(source, R.id.nh, "field 'mIvBackg'", ImageView.class);
        target.mSonglistName = Utils.findRequiredViewAsType(source, R.id.ab9, "field 'mSonglistName'", TextView.class);
        // aaf and ge are not stored in activity fields; they exist here only as click targets that
        // route into clickView.
        view = Utils.findRequiredView(source, R.id.aaf, "method 'clickView'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ge, "method 'clickView'");
        playAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FirebaseSonglistDetailsActivity target = this.target;
        // A second unbind call fails here because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCollectionView = null;
        target.mCollectionViewGroup = null;
        target.mSmartRefresh = null;
        target.mAppbarLayout = null;
        target.mColltoolbar = null;
        target.mTitleBackg = null;
        target.mRecView = null;
        target.mEmpty = null;
        target.mSonglistIcon = null;
        target.mIvBackg = null;
        target.mSonglistName = null;

        // Detaching the listeners drops the anonymous classes' references to the activity through
        // target.
        collectionGroupView.setOnClickListener(null);
        collectionGroupView = null;
        backView.setOnClickListener(null);
        backView = null;
        playAllView.setOnClickListener(null);
        playAllView = null;
    }
}
