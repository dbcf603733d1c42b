package com.sydetra.music;

/**
 * A {@link SubscriberBase} kept under the name some presenters use.
 */
public class BooleanObserver<T> extends SubscriberBase<T> {
    public BooleanObserver(BatchView view) {
        super(view);
    }

    public BooleanObserver(BatchView view, boolean showLoading) {
        super(view, showLoading);
    }
}
