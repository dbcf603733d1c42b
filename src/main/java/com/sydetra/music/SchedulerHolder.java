package com.sydetra.music;

public final class SchedulerHolder {
    /**
     * Always the DEFAULT dispatcher, shared by every caller.
     */
    public static final TaskDispatcher scheduler = DefaultDispatchers.DEFAULT;

    public static final TaskDispatcher getScheduler() {
        return scheduler;
    }
}
