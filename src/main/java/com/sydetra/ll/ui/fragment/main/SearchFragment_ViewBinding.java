/*
 * Binds a SearchFragment to its inflated layout. The constructor stores five required views in the
 * fragment's fields, then finds three clickable views, keeps them here, and forwards their
 * debounced clicks to the fragment's clickView. unbind clears the fragment's fields, detaches the
 * three listeners and drops the references; a second call throws.
 */
package com.sydetra.ll.ui.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchFragment_ViewBinding implements Unbinder {

    public SearchFragment target;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment fragment, View source) {
        this.target = fragment;
        // A missing id or a view of the wrong class throws here at bind time, instead of leaving a
        // null field for initViews to fail on.
        fragment.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.a0p, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        fragment.mRecMusic = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mRecMusic'", RecyclerView.class);
        fragment.mHistoryFlow = Utils.findRequiredViewAsType(source, R.id.lh, "field 'mHistoryFlow'", RecyclerView.class);
        fragment.mRvStyle = Utils.findRequiredViewAsType(source, R.id.zh, "field 'mRvStyle'", RecyclerView.class);
        fragment.mRvFenlei = Utils.findRequiredViewAsType(source, R.id.zc, "field 'mRvFenlei'", RecyclerView.class);
        View view;
        // All three views forward to the same clickView, which picks its action from the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.z5, "method 'clickView'");
        this.searchBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gg, "method 'clickView'");
        this.clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.aac, "method 'clickView'");
        this.searchOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        // target also serves as the released flag: once it is null, any further unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefresh = null;
        target.mRecMusic = null;
        target.mHistoryFlow = null;
        target.mRvStyle = null;
        target.mRvFenlei = null;

        // Detaching the listeners removes the views' hold on the fragment, which the anonymous
        // listener classes capture.
        this.searchBarView.setOnClickListener(null);
        this.searchBarView = null;
        this.clearHistoryView.setOnClickListener(null);
        this.clearHistoryView = null;
        this.searchOpenView.setOnClickListener(null);
        this.searchOpenView = null;
    }

    public View searchBarView;
    public View clearHistoryView;
    public View searchOpenView;
}
