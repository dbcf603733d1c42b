package com.sydetra.music;

public final class DelayKt {

    /**
     * Uses the default scheduler when the context has no dispatcher, or when its dispatcher does
     * not implement DelayScheduler.
     */
    public static final DelayScheduler getDelayFromContext(TaskContext ctx) {
        TaskContext.Element element = ctx.get(ContextKeys.DISPATCHER);
        DelayScheduler scheduler = (element instanceof DelayScheduler) ? (DelayScheduler) element : null;
        return scheduler == null ? DefaultDelayScheduler.getInstance() : scheduler;
    }

    /**
     * Suspends without blocking a thread and resumes after the specified time.
     *
     * @param timeMillis time in milliseconds.
     */
    public static final Object delay(long timeMillis, Continuation<? super UnitValue> cont) {
        // Zero or negative delays complete at once without suspending or touching the scheduler.
        if (timeMillis <= 0) return UnitValue.INSTANCE; // don't delay
        CancellableWaiter<UnitValue> cancellable = new CancellableWaiter(ContinuationUtils.intercepted(cont), 1);
        // Must run before scheduling, so that cancellation can reach the waiter.
        cancellable.initCancellability();
        // if timeMillis == Long.MAX_VALUE then just wait, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            getDelayFromContext(cancellable.getContext()).scheduleResume(timeMillis, cancellable);
        }
        Object result = cancellable.getResult();
        if (result == SuspendMarkers.suspended()) {
            SuspendProbes.onSuspended(cont);
        }
        // When the waiter has not resumed yet, the suspended marker is returned so the caller
        // suspends; otherwise the result is Unit.
        return result == SuspendMarkers.suspended() ? result : UnitValue.INSTANCE;
    }
}
