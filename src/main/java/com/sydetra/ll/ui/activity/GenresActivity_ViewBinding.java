/*
 * Looks up the genres activity's three required views into its fields, failing at bind time if an
 * id is missing or has the wrong type, and unbind nulls them again.
 */
package com.sydetra.ll.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import butterknife.internal.Utils;

public class GenresActivity_ViewBinding implements Unbinder {
    public GenresActivity target;

    @UiThread
    public GenresActivity_ViewBinding(GenresActivity target, View source) {
        this.target = target;

        target.mPager = Utils.findRequiredViewAsType(source, R.id.ac3, "field 'mPager'", ViewPager.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.a1u, "field 'mTablayout'", SlidingTabLayout.class);
        target.mClDevYtView = Utils.findRequiredView(source, R.id.hz, "field 'mClDevYtView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GenresActivity target = this.target;
        // A second unbind call fails because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.mTablayout = null;
        target.mClDevYtView = null;
    }
}
