/*
 * Suspends a coroutine for a given time. It wraps the caller's intercepted continuation in a
 * cancellable ResumableContinuation and asks a DelayScheduler to resume it after the timeout. It
 * then returns either the suspension marker or Unit.
 */
package com.sydetra.music;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

public final class DelayKt {

    /**
     * Uses the context's ContinuationInterceptor as the scheduler only when it implements
     * DelayScheduler; any other interceptor, or none, falls back to
     * DefaultDelayScheduler.getInstance().
     */
    public static final DelayScheduler getDelayFromContext(CoroutineContext ctx) {
        CoroutineContext.Element element = ctx.get(ContinuationInterceptor.Key);
        DelayScheduler scheduler = (element instanceof DelayScheduler) ? (DelayScheduler) element : null;
        return scheduler == null ? DefaultDelayScheduler.getInstance() : scheduler;
    }

    /**
     * Suspends without blocking a thread and resumes after the specified time.
     *
     * @param timeMillis time in milliseconds.
     */
    public static final Object delay(long timeMillis, Continuation<? super Unit> cont) {
        if (timeMillis <= 0) return Unit.INSTANCE; // don't delay
        ResumableContinuation<Unit> cancellable = new ResumableContinuation(IntrinsicsKt.intercepted(cont), 1);
        cancellable.initCancellability();
        // if timeMillis == Long.MAX_VALUE then just wait, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            getDelayFromContext(cancellable.getContext()).scheduleResume(timeMillis, cancellable);
        }
        Object result = cancellable.getResult();
        // The debug probe is told about the suspension only when the wrapper actually suspended;
        // any other result means it already completed, and the caller receives Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(cont);
        }
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
