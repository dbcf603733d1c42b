/*
 * Finds the main screen's pager, tab bar and status-bar view in a source view, stores them in
 * MainActivity's bound fields, and clears them again on unbind.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // These lookups are optional: an id missing from the layout gives a null field, not an
        // exception.
        target.mPager = Utils.findOptionalViewAsType(source, R.id.qs, "field 'mPager'", ViewPager.class);
        target.mTablayout = Utils.findOptionalViewAsType(source, R.id.qt, "field 'mTablayout'", CommonTabLayout.class);
        target.mViewStatus = Utils.findOptionalViewAsType(source, R.id.view_bar_status, "field 'mViewStatus'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.mTablayout = null;
        target.mViewStatus = null;
    }
}
