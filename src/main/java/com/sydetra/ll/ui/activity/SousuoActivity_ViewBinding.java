/*
 * Binds SousuoActivity's layout to its fields and click handler. The constructor looks up each
 * required view by id and assigns it to the matching activity field; a view that is missing or of
 * the wrong type makes the lookup throw, and the quoted field name appears in the error. Five
 * clickable views get debouncing listeners that all call clickView, and they are kept in fields so
 * that unbind can detach them. unbind may run once: it nulls the activity's fields and the
 * listeners, and a second call throws.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SousuoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the binding as cleared.
     */
    public SousuoActivity target;

    public View hideKeyboardView;

    public View clearInputView;

    public View searchView;

    public View backView;

    public View historyActionView;

    @UiThread
    public SousuoActivity_ViewBinding(final SousuoActivity target, View source) {
        this.target = target;

        View view;
        target.mRecMusic = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mRecMusic'", RecyclerView.class);
        target.mHotFlow = Utils.findRequiredViewAsType(source, R.id.li, "field 'mHotFlow'", TagFlowLayout.class);
        target.mHistoryFlow = Utils.findRequiredViewAsType(source, R.id.lh, "field 'mHistoryFlow'", TagFlowLayout.class);
        // The clear icon is both a bound field and a click source, so it is found once as a plain
        // View and then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.ns, "field 'mIvClearInput' and method 'clickView'");
        target.mIvClearInput = Utils.castView(view, R.id.ns, "field 'mIvClearInput'", ImageView.class);
        clearInputView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into one call to clickView,
        // which then dispatches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.mViewStatus = Utils.findRequiredView(source, R.id.view_bar_status, "field 'mViewStatus'");
        target.mEtView = Utils.findRequiredViewAsType(source, R.id.j2, "field 'mEtView'", EditText.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.a0p, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mClPager = Utils.findRequiredViewAsType(source, R.id.gc, "field 'mClPager'", ConstraintLayout.class);
        target.mRvSuggest = Utils.findRequiredViewAsType(source, R.id.zi, "field 'mRvSuggest'", RecyclerView.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.a1u, "field 'mTablayout'", CommonTabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.ac3, "field 'mPager'", ViewPager.class);
        // This view and the three below have no field on the activity and are bound only for
        // clicks.
        view = Utils.findRequiredView(source, R.id.z5, "method 'clickView'");
        hideKeyboardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ee, "method 'clickView'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.p3, "method 'clickView'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aac, "method 'clickView'");
        historyActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SousuoActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit the null listener fields
        // below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so that a repeated call fails at the check above rather than
        // partway through.
        this.target = null;


        target.mRecMusic = null;
        target.mHotFlow = null;
        target.mHistoryFlow = null;
        target.mIvClearInput = null;
        target.mViewStatus = null;
        target.mEtView = null;
        target.mSmartRefresh = null;
        target.mClPager = null;
        target.mRvSuggest = null;
        target.mTablayout = null;
        target.mPager = null;

        // Removing each listener drops the anonymous class that holds a reference to the activity,
        // so these views no longer keep the activity alive.
        clearInputView.setOnClickListener(null);
        clearInputView = null;
        hideKeyboardView.setOnClickListener(null);
        hideKeyboardView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        historyActionView.setOnClickListener(null);
        historyActionView = null;
    }
}
