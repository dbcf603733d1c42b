/*
 * Implementers adjust the given non-null window LayoutParams in place; the interface is
 * deprecated.
 */
package com.sydetra.music;

import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * 窗口LayoutParams应用器
 */
@Deprecated
public interface LayoutParamsApplier {
    void applyLayoutParams(@NonNull WindowManager.LayoutParams layoutParams);
}
