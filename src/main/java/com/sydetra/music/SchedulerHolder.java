/*
 * Exposes DefaultDispatchers.DEFAULT as one static scheduler element, through the field or the
 * getter.
 */
package com.sydetra.music;

public final class SchedulerHolder {
    public static final CoroutineElement scheduler = DefaultDispatchers.DEFAULT;

    public static final CoroutineElement getScheduler() {
        return scheduler;
    }
}
