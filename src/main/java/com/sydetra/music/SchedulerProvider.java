package com.sydetra.music;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Thread switches for the app's streams.
 */
public final class SchedulerProvider {

    /** Work runs on the io scheduler. */
    public static <T> ObservableTransformer<T, T> io() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    /** Results are delivered on the main thread. */
    public static <T> ObservableTransformer<T, T> ui() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> mainThread() {
        return ui();
    }

    /** Work on io, results on the main thread. */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applyScheduler() {
        return ioToMain();
    }

    /** Unwraps a server answer: its data on success, an error with its message otherwise. */
    public static <T> ObservableTransformer<Result<T>, T> applyResultTransformer() {
        return upstream -> upstream.flatMap(result -> result.isSuccess() && result.getData() != null
                ? io.reactivex.rxjava3.core.Observable.just(result.getData())
                : io.reactivex.rxjava3.core.Observable.error(new MusicException(result.getMsg())));
    }

    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }
}
