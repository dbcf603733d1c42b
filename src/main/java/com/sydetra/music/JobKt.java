/*
 * Static facade in which each method forwards its arguments unchanged to the same-named method of
 * JobOperations and returns that method's result, if any. It covers cancelling a context's job or
 * a job tree, checking that a context is active, attaching a DisposableHandle and obtaining a
 * CompletableTaskJob. The $default variants pass their mask and marker arguments straight through.
 */
package com.sydetra.music;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.CancellationException;

public final class JobKt {

    public static final void cancelJob(CoroutineContext ctx, CancellationException cause) {
        JobOperations.cancelJob(ctx, cause);
    }

    public static final DisposableHandle attachHandle(Job job, DisposableHandle handle) {
        return JobOperations.attachHandle(job, handle);
    }

    public static void cancelJob$default(CoroutineContext ctx, CancellationException cause, int mask, Object marker) {
        JobOperations.cancelJob$default(ctx, cause, mask, marker);
    }

    public static final void ensureActive(CoroutineContext ctx) {
        JobOperations.ensureActive(ctx);
    }

    public static CompletableTaskJob getJobHandle$default(Job job, int mask, Object marker) {
        return JobOperations.getJobHandle$default(job, mask, marker);
    }

    public static final CompletableTaskJob getJobHandle(Job job) {
        return JobOperations.getJobHandle(job);
    }

    public static final void cancelJobTree(Job job) {
        JobOperations.cancelJobTree(job);
    }
}
