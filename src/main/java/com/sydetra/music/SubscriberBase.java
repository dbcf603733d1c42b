package com.sydetra.music;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Observer bound to a view: shows the view's loading popup while a request that asks for it runs,
 * and hides it when the stream ends either way.
 */
public class SubscriberBase<T> extends DisposableObserver<T> {
    // Private, so that a presenter's anonymous observer reaches the presenter's own typed view.
    private final BatchView view;
    private final boolean showLoading;

    public SubscriberBase(BatchView view) {
        this(view, false);
    }

    public SubscriberBase(BatchView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override
    protected void onStart() {
        if (showLoading && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        AppLog.d("request failed: " + e);
        if (showLoading && view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onComplete() {
        if (showLoading && view != null) {
            view.hideLoading();
        }
    }
}
