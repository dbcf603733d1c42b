/*
 * Pushes each lifecycle step into a BehaviorSubject so that RxLifecycle can end streams at a
 * chosen event. A late subscriber first receives the latest event.
 */
package com.sydetra.music;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * AppCompat activity that publishes its lifecycle, so streams can be bound to it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy are emitted before the super call, while create, start and
        // resume are emitted after it. Bound streams therefore end before the activity tears down
        // and start only once it is set up.
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * The stream ends when the subject emits the given event. For example, bindUntilEvent(DESTROY)
     * keeps a stream running through pause and stop.
     */
    public <T> LifecycleTransformer<T> bindUntilEvent(LifecycleEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }
}
