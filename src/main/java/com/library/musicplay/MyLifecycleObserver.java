/*
 * Creates one observer on first use, registers it on the process lifecycle, and forwards each
 * ON_START, ON_RESUME, ON_PAUSE, ON_STOP and ON_DESTROY event to every StateListener in its list.
 * Any other event is ignored.
 */
package com.library.musicplay;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the whole app's foreground and background steps (the process lifecycle) to listeners.
 */
public class MyLifecycleObserver implements LifecycleEventObserver {
    public interface StateListener {
        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();
    }

    static MyLifecycleObserver instance;
    public final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized MyLifecycleObserver getInstance() {
        if (instance == null) {
            instance = new MyLifecycleObserver();
            // On registration the lifecycle replays events up to its current state, but the list
            // is still empty at that point, so listeners added later get no catch-up call for the
            // state the app is already in.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(instance);
        }
        return instance;
    }

    public void addChangeListener(StateListener listener) {
        // contains uses equals, so adding the same listener twice keeps one entry, and that
        // listener gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(StateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Listeners are called in the order they were added; with A and B registered, an ON_PAUSE
        // calls A.onPause and then B.onPause. The copy-on-write list is iterated as a snapshot, so
        // a listener removed inside a callback still gets the current event.
        for (StateListener l : listeners) {
            switch (event) {
                case ON_START: l.onStart(); break;
                case ON_RESUME: l.onResume(); break;
                case ON_PAUSE: l.onPause(); break;
                case ON_STOP: l.onStop(); break;
                case ON_DESTROY: l.onDestroy(); break;
                default: break;
            }
        }
    }
}
