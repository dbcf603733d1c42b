package com.sydetra.music;

import android.content.Context;

import com.trello.rxlifecycle4.LifecycleTransformer;

/**
 * The view side of every presenter: screens, fragments and popups.
 */
public interface BatchView {
    Context getContext();

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /** Streams composed with this stop when the view goes away. */
    <T> LifecycleTransformer<T> bindToLifecycle();
}
