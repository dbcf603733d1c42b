package com.sydetra.music;

import rx.Scheduler;

/**
 * Base of work run on a Scheduler. Without one (null) the work stays on the calling thread.
 */
public class ScheduledBase {
    public final Scheduler scheduler;

    public ScheduledBase() {
        this(null);
    }

    public ScheduledBase(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
