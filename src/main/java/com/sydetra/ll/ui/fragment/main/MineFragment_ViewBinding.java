/*
 * Connects a MineFragment to its inflated layout. The constructor finds four required views and
 * stores them in the fragment's fields. It then finds nine clickable rows, keeps each one in a
 * field of this object, and sends their clicks through a debouncing listener to the fragment's
 * single clickView method. unbind reverses this: it nulls the fragment's view fields, detaches
 * every row listener and drops the row references. Construction happens on the UI thread once the
 * layout exists, and unbind may run only once per binding.
 */
package com.sydetra.ll.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import com.kyleduo.switchbutton.SwitchButton;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    public MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment fragment, View source) {
        this.target = fragment;
        // Each lookup throws if the id is missing from source or the view is not of the given
        // class. A layout change that drops one of these views therefore fails here at bind time,
        // not later with a null field.
        fragment.mCacheSize = Utils.findRequiredViewAsType(source, R.id.aa8, "field 'mCacheSize'", TextView.class);
        fragment.mOffTime = Utils.findRequiredViewAsType(source, R.id.aax, "field 'mOffTime'", TextView.class);
        fragment.mSwitchLock = Utils.findRequiredViewAsType(source, R.id.zo, "field 'mSwitchLock'", SwitchButton.class);
        fragment.mVersion = Utils.findRequiredViewAsType(source, R.id.abi, "field 'mVersion'", TextView.class);
        // Shared holder for the row lookups below. Each row is found, saved in its own field so
        // unbind can reach it, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.gj, "method 'clickView'");
        this.offTimeRow = view;
        // The debouncing listener drops rapid repeated clicks and passes the clicked view on, so
        // clickView can tell the rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lb, "method 'clickView'");
        this.copyrightRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ls, "method 'clickView'");
        this.termsRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ln, "method 'clickView'");
        this.policyRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lq, "method 'clickView'");
        this.shareRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.g3, "method 'clickView'");
        this.cacheRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gl, "method 'clickView'");
        this.updateRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lp, "method 'clickView'");
        this.rateRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lf, "method 'clickView'");
        this.feedbackRow = view;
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
        // Copying to a local lets the field be cleared at once while the fragment's fields are
        // still reset below. A second call finds null and throws.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCacheSize = null;
        target.mOffTime = null;
        target.mSwitchLock = null;
        target.mVersion = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners that capture the fragment.
        this.offTimeRow.setOnClickListener(null);
        this.offTimeRow = null;
        this.copyrightRow.setOnClickListener(null);
        this.copyrightRow = null;
        this.termsRow.setOnClickListener(null);
        this.termsRow = null;
        this.policyRow.setOnClickListener(null);
        this.policyRow = null;
        this.shareRow.setOnClickListener(null);
        this.shareRow = null;
        this.cacheRow.setOnClickListener(null);
        this.cacheRow = null;
        this.updateRow.setOnClickListener(null);
        this.updateRow = null;
        this.rateRow.setOnClickListener(null);
        this.rateRow = null;
        this.feedbackRow.setOnClickListener(null);
        this.feedbackRow = null;
    }

    /**
     * Row views kept only so unbind can detach their listeners; each one is null after unbind.
     */
    public View offTimeRow;
    public View copyrightRow;
    public View termsRow;
    public View policyRow;
    public View shareRow;
    public View cacheRow;
    public View updateRow;
    public View rateRow;
    public View feedbackRow;
}
