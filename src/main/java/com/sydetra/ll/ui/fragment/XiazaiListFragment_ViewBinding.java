/*
 * Wires the fragment's views from an inflated layout: each required view is found by id, cast to
 * its type and stored in the fragment's fields. The two header layouts get debounced click
 * listeners that call clickView. The binding keeps those two views so that unbind, which may run
 * only once, can detach their listeners and clear the fragment's fields.
 */
package com.sydetra.ll.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XiazaiListFragment_ViewBinding implements Unbinder {
    public XiazaiListFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    public View headEdView;
    public View headingView;

    @UiThread
    public XiazaiListFragment_ViewBinding(XiazaiListFragment target, View source) {
        this.target = target;


        // If the layout lacks this id, findRequiredView fails with an error that quotes this
        // description of the field and method.
        View headEd = Utils.findRequiredView(source,R.id.mb, "field 'mHeadEd' and method 'clickView'");
        target.mHeadEd = Utils.castView(headEd, R.id.mb, "field 'mHeadEd'", ConstraintLayout.class);
        this.headEdView = headEd;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a quick double tap runs clickView once.
        headEd.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickView(view);
            }
        });

        View heading = Utils.findRequiredView(source,R.id.mc, "field 'mHeading' and method 'clickView'");
        target.mHeading = Utils.castView(heading, R.id.mc, "field 'mHeading'", ConstraintLayout.class);
        this.headingView = heading;
        heading.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickView(view);
            }
        });



        // These three views only need the right type; no listeners are attached to them.
        target.mIvDown = Utils.findRequiredViewAsType(source,R.id.oq,"field 'mIvDown'",ImageView.class);
        target.mRecView = Utils.findRequiredViewAsType(source,R.id.zd,"field 'mRecView'",RecyclerView.class);
        target.mTvDown = Utils.findRequiredViewAsType(source,R.id.aad,"field 'mTvDown'",TextView.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        XiazaiListFragment target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHeadEd = null;
        target.mHeading = null;
        target.mIvDown = null;
        target.mRecView = null;
        target.mTvDown = null;

        // Removing the listeners means the views no longer refer to the fragment after unbinding.
        headEdView.setOnClickListener(null);
        headEdView = null;
        headingView.setOnClickListener(null);
        headingView = null;
    }
}
