/*
 * Resumes waiting continuations after a delay by scheduling them on one shared timer thread.
 */
package com.sydetra.music;

import kotlin.Unit;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The DelayScheduler used when a context has none: one daemon timer thread.
 */
public final class DefaultDelayScheduler implements DelayScheduler {
    private static final DefaultDelayScheduler INSTANCE = new DefaultDelayScheduler();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DefaultDelayScheduler");
        // A daemon thread does not keep the process alive when only pending delays remain.
        thread.setDaemon(true);
        return thread;
    });

    public static DefaultDelayScheduler getInstance() {
        return INSTANCE;
    }

    @Override
    public void scheduleResume(long timeMillis, ResumableContinuation<Unit> continuation) {
        // The continuation resumes on the timer thread itself, not on a dispatcher. Delays are
        // served one at a time on that single thread.
        timer.schedule(() -> continuation.resumeWith(Unit.INSTANCE), timeMillis, TimeUnit.MILLISECONDS);
    }
}
