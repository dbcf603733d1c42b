/*
 * Both constructors delegate to ScheduledBase, and the second passes its Scheduler along.
 */
package com.sydetra.music;

import rx.Scheduler;

public class ScheduledWrapper extends ScheduledBase {
    public ScheduledWrapper(Target target) {
        super();
    }
    public ScheduledWrapper(Target target, Scheduler scheduler) {
        super(scheduler);
    }
}
