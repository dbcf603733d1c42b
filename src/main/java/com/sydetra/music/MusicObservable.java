/*
 * Wraps an RxJava Observable so the app can pass and return its own type. Subscribing to a
 * MusicObservable subscribes the wrapped source, and create adapts RxJava's emitter to the app's
 * MusicEmitter. Operators chained onto one return plain Observables, since only the constructor
 * and the factories here produce MusicObservable.
 */
package com.sydetra.music;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The app's observable: an RxJava Observable with the factories the app uses.
 */
public class MusicObservable<T> extends Observable<T> {
    /** Also RxJava's source, so that create(Source) is the create a lambda picks. */
    public interface Source<T> extends io.reactivex.rxjava3.core.ObservableOnSubscribe<T> {
        void subscribe(MusicEmitter<T> emitter) throws Throwable;

        @Override
        default void subscribe(ObservableEmitter<T> emitter) throws Throwable {
            // When RxJava calls the source directly, its emitter is wrapped before the app's own
            // subscribe method sees it.
            subscribe(new EmitterAdapter<>(emitter));
        }
    }

    public final Observable<T> source;

    public MusicObservable(Observable<T> source) {
        this.source = source;
    }

    public static <T> MusicObservable<T> create(Source<T> source) {
        return new MusicObservable<>(Observable.create(emitter -> source.subscribe(new EmitterAdapter<>(emitter))));
    }

    /** One value, then completion. */
    public static <T> MusicObservable<T> load(T value) {
        // Observable.just throws a NullPointerException here if value is null.
        return new MusicObservable<>(Observable.just(value));
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // Adds no work of its own: each observer subscribes to the wrapped source, so a cold
        // source such as a Retrofit call runs again for every subscriber.
        source.subscribe(observer);
    }

    static final class EmitterAdapter<T> implements MusicEmitter<T> {
        final ObservableEmitter<T> emitter;

        EmitterAdapter(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onNext(T value) {
            emitter.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            emitter.onError(error);
        }

        @Override
        public void onComplete() {
            emitter.onComplete();
        }

        @Override
        public void setDisposable(Disposable d) {
            emitter.setDisposable(d);
        }

        @Override
        public void setCancellable(com.sydetra.music.Cancellable c) {
            // The app's Cancellable is turned into RxJava's through a method reference; RxJava
            // calls it when the stream is disposed or terminates.
            emitter.setCancellable(c::cancel);
        }

        @Override
        public boolean isDisposed() {
            return emitter.isDisposed();
        }
    }
}
