/*
 * Lifecycle stages as constants, declared from creation through destruction.
 */
package com.sydetra.music;

public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY
}
