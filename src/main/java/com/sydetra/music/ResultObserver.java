/*
 * Receiver of asynchronous results: a subscription handle, values, an error, and completion.
 */
package com.sydetra.music;

// 观察者接口，用于接收异步回调
public interface ResultObserver<T> {
    void onSubscribe(SubscriptionHandle subscription);
    void onNext(T value);
    void onError(Throwable t);
    void onComplete();
}
