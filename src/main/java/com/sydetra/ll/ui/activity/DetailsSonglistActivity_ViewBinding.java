/*
 * Connects a DetailsSonglistActivity to its layout. The constructor finds sixteen required views
 * by id and stores them in the activity's fields. Clicks on four views go to the activity's
 * clickView through debouncing listeners. Three of those clickable views are also activity fields;
 * the fourth is kept only for its click. The binding holds its own reference to each clickable
 * view so that unbind, allowed once, can null the activity's fields and then detach every
 * listener.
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

public class DetailsSonglistActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; nulled by unbind, which uses the null to refuse a second call.
     */
    public DetailsSonglistActivity target;

    /**
     * This field and the next three hold the clickable views so unbind can reach them after it has
     * nulled the activity's fields.
     */
    public View mEditGroupView;
    public View mCollectionViewGroupView;
    public View mTvFindView;
    public View mBackView;

    @UiThread
    public DetailsSonglistActivity_ViewBinding(DetailsSonglistActivity target, View source) {
        this.target = target;

        View view;
        // For a view that is both a field and a click source, the view is found once untyped and
        // castView then checks that it is a LinearLayout before storing it. The description names
        // both uses, so a missing id reports the field and the method together.
        view = Utils.findRequiredView(source, R.id.q0, "field 'mEditGroup' and method 'clickView'");
        target.mEditGroup = Utils.castView(view, R.id.q0, "field 'mEditGroup'", LinearLayout.class);
        // The untyped reference is the one that gets the listener, and it is kept for unbind.
        mEditGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        // Plain lookups throw IllegalStateException naming the field when the id is absent or the
        // view has another class.
        target.mRecView = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mRecView'", RecyclerView.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.q1, "field 'mEmpty'", LinearLayout.class);
        target.mSonglistIcon = Utils.findRequiredViewAsType(source, R.id.p_, "field 'mSonglistIcon'", ImageView.class);
        target.mIvBackg = Utils.findRequiredViewAsType(source, R.id.nh, "field 'mIvBackg'", ImageView.class);
        // Same find-then-cast pattern as mEditGroup, so this LinearLayout is both stored and
        // clickable.
        view = Utils.findRequiredView(source, R.id.px, "field 'mCollectionViewGroup' and method 'clickView'");
        target.mCollectionViewGroup = Utils.castView(view, R.id.px, "field 'mCollectionViewGroup'", LinearLayout.class);
        mCollectionViewGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.a0r, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.dp, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mColltoolbar = Utils.findRequiredViewAsType(source, R.id.gu, "field 'mColltoolbar'", CollapsingToolbarLayout.class);
        // mTitleBackg and mClDevYtView are stored as plain View, with no class check.
        target.mTitleBackg = Utils.findRequiredView(source, R.id.ac5, "field 'mTitleBackg'");
        target.mClDevYtView = Utils.findRequiredView(source, R.id.hz, "field 'mClDevYtView'");
        // mTvFind must be a TextView and also forwards its clicks to clickView.
        view = Utils.findRequiredView(source, R.id.aaf, "field 'mTvFind' and method 'clickView'");
        target.mTvFind = Utils.castView(view, R.id.aaf, "field 'mTvFind'", TextView.class);
        mTvFindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        target.mSonglistName = Utils.findRequiredViewAsType(source, R.id.ab9, "field 'mSonglistName'", TextView.class);
        target.mCollectionView = Utils.findRequiredViewAsType(source, R.id.nw, "field 'mCollectionView'", ImageView.class);
        target.mHeadName = Utils.findRequiredViewAsType(source, R.id.aah, "field 'mHeadName'", TextView.class);
        target.mAppName = Utils.findRequiredViewAsType(source, R.id.aa3, "field 'mAppName'", TextView.class);
        // Only a click target: the activity gets no field for this view, so mBackView is the sole
        // reference used to clear its listener.
        view = Utils.findRequiredView(source, R.id.ge, "method 'clickView'");
        mBackView = view;
        // All four listeners call the same clickView and pass the view that was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsSonglistActivity target = this.target;
        // Throws if unbind already ran, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        // Only the activity's references are nulled; the views themselves stay in the hierarchy.
        target.mEditGroup = null;
        target.mRecView = null;
        target.mEmpty = null;
        target.mSonglistIcon = null;
        target.mIvBackg = null;
        target.mCollectionViewGroup = null;
        target.mSmartRefresh = null;
        target.mAppbarLayout = null;
        target.mColltoolbar = null;
        target.mTitleBackg = null;
        target.mClDevYtView = null;
        target.mTvFind = null;
        target.mSonglistName = null;
        target.mCollectionView = null;
        target.mHeadName = null;
        target.mAppName = null;

        // Each listener captures the activity, so it is removed to keep the activity from being
        // held by its views after unbind.
        mEditGroupView.setOnClickListener(null);
        mEditGroupView = null;
        mCollectionViewGroupView.setOnClickListener(null);
        mCollectionViewGroupView = null;
        mTvFindView.setOnClickListener(null);
        mTvFindView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
