package com.sydetra.music;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.CancellationException;

/**
 * Static entry points that forward every call unchanged to JobOperations.
 */
public final class JobKt {

    public static final void cancelJob(CoroutineContext ctx, CancellationException cause) {
        JobOperations.cancelJob(ctx, cause);
    }

    public static final DisposableHandle attachHandle(Job c, DisposableHandle h) {
        return JobOperations.attachHandle(c, h);
    }

    /**
     * The mask and marker arguments are passed through unchanged.
     */
    public static void cancelJob$default(CoroutineContext ctx, CancellationException cause, int mask, Object marker) {
        JobOperations.cancelJob$default(ctx, cause, mask, marker);
    }

    public static final void ensureActive(CoroutineContext ctx) {
        JobOperations.ensureActive(ctx);
    }

    public static CompletableTaskJob getJobHandle$default(Job c, int mask, Object marker) {
        return JobOperations.getJobHandle$default(c, mask, marker);
    }

    public static final CompletableTaskJob getJobHandle(Job c) {
        return JobOperations.getJobHandle(c);
    }

    public static final void cancelJobTree(Job c) {
        JobOperations.cancelJobTree(c);
    }
}
