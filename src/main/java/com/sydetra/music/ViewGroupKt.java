/*
 * Inflates a layout using the group's context, passing the group as parent so its LayoutParams
 * apply but not attaching; the caller must add the returned view itself.
 */
package com.sydetra.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import kotlin.jvm.internal.Intrinsics;

public final class ViewGroupKt {
    public static final View inflate(ViewGroup viewGroup, @LayoutRes int layoutResId) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(this.context).infla\u2026layoutResId, this, false)");
        return view;
    }
}
