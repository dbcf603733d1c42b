/*
 * Connects a DetailsPopleActivity to the views of its layout. The constructor looks up eleven
 * required views by id and stores each one in a field of the activity. It also routes clicks on
 * two more views to the activity's clickView. Those two views are also kept in this object's own
 * fields so that unbind can remove their listeners. unbind is meant to follow the constructor
 * once: it clears the stored target, nulls the activity's view fields and then detaches the
 * listeners.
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

public class DetailsPopleActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; unbind sets it to null, and the null also marks
     * the binding as already released.
     */
    public DetailsPopleActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view, since the activity has
     * no field for it.
     */
    public View mTvFindView;
    public View mBackView;

    @UiThread
    public DetailsPopleActivity_ViewBinding(DetailsPopleActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is not under
        // source, and the typed variant also throws when the view is not of the given class, so
        // binding fails at once rather than leaving a null or wrong-typed field.
        target.mRecView = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mRecView'", RecyclerView.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.q1, "field 'mEmpty'", LinearLayout.class);
        target.mSonglistIcon = Utils.findRequiredViewAsType(source, R.id.p_, "field 'mSonglistIcon'", ImageView.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.dp, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mColltoolbar = Utils.findRequiredViewAsType(source, R.id.gu, "field 'mColltoolbar'", CollapsingToolbarLayout.class);
        // mTitleBackg and mClDevYtView are looked up as plain View, so no class check is made for
        // them.
        target.mTitleBackg = Utils.findRequiredView(source, R.id.ac5, "field 'mTitleBackg'");
        target.mIvBackg = Utils.findRequiredViewAsType(source, R.id.nh, "field 'mIvBackg'", ImageView.class);
        target.mSonglistName = Utils.findRequiredViewAsType(source, R.id.ab9, "field 'mSonglistName'", TextView.class);
        target.mCollectionViewGroup = Utils.findRequiredViewAsType(source, R.id.px, "field 'mCollectionViewGroup'", LinearLayout.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.a0r, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mClDevYtView = Utils.findRequiredView(source, R.id.hz, "field 'mClDevYtView'");
        View view;
        // This view is looked up only to get a click listener, not to fill a field of the
        // activity.
        view = Utils.findRequiredView(source, R.id.aaf, "method 'clickView'");
        mTvFindView = view;
        // The debouncing listener ignores further clicks until the main thread has run the
        // re-enable step it posts after the first click, so a quick double tap calls clickView
        // once; both listeners pass the clicked view to the same clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ge, "method 'clickView'");
        mBackView = view;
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
        DetailsPopleActivity target = this.target;
        // Copying to a local and then nulling this.target makes a second unbind throw here instead
        // of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.mRecView = null;
        target.mEmpty = null;
        target.mSonglistIcon = null;
        target.mAppbarLayout = null;
        target.mColltoolbar = null;
        target.mTitleBackg = null;
        target.mIvBackg = null;
        target.mSonglistName = null;
        target.mCollectionViewGroup = null;
        target.mSmartRefresh = null;
        target.mClDevYtView = null;

        // The listeners capture target, so leaving them on the views would keep the activity
        // reachable after unbind.
        mTvFindView.setOnClickListener(null);
        mTvFindView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
