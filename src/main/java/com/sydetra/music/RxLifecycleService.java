/*
 * Service base class that pushes CREATE, START and DESTROY into a BehaviorSubject from its
 * lifecycle callbacks. Streams composed with bindToLifecycle(event) end when that event arrives,
 * and a late subscriber first receives the latest event.
 */
package com.sydetra.music;

import android.app.Service;
import android.content.Intent;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * A Android {@link Service} that exposes its lifecycle
 * as a set of observable events.
 */
public abstract class RxLifecycleService extends Service {
    public final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    @NonNull
    @CheckResult
public final <T> LifecycleTransformer<T> bindToLifecycle(@NonNull LifecycleEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START is emitted on every start command, before the default return value is taken from
        // super.
        lifecycleSubject.onNext(LifecycleEvent.START);
        return super.onStartCommand(intent,flags,startId);
    }

    @Override
    public void onDestroy() {
        // DESTROY is emitted before super.onDestroy, so bound streams end while the service is
        // still in place.
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }
}
