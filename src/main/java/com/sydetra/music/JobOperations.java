package com.sydetra.music;

import kotlin.coroutines.CoroutineContext;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

/**
 * Operations on the job of a context, or on a job directly. In the $default forms, bit 0 of mask
 * set means the optional argument was not given.
 */
public final class JobOperations {

    /** Cancels the context's job, if it has one. */
    public static void cancelJob(CoroutineContext ctx, CancellationException cause) {
        Job job = ctx.get(Job.Key);
        if (job != null) {
            job.cancel(cause);
        }
    }

    /** Disposes handle when job ends. */
    public static DisposableHandle attachHandle(Job job, DisposableHandle handle) {
        return job.invokeOnCompletion(new DisposeOnCancel(handle));
    }

    public static void cancelJob$default(CoroutineContext ctx, CancellationException cause, int mask, Object marker) {
        cancelJob(ctx, (mask & 1) != 0 ? null : cause);
    }

    /** Throws the cancellation exception of the context's job when that job is not active. */
    public static void ensureActive(CoroutineContext ctx) {
        Job job = ctx.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    public static CompletableTaskJob getJobHandle$default(Job parent, int mask, Object marker) {
        return getJobHandle((mask & 1) != 0 ? null : parent);
    }

    /** Makes a new active job, a child of parent when parent is not null. */
    public static CompletableTaskJob getJobHandle(Job parent) {
        return new CompletableTaskJob(parent);
    }

    /** Cancels the children of job; job itself keeps running. */
    public static void cancelJobTree(Job job) {
        Iterator<Job> children = job.getChildren().iterator();
        while (children.hasNext()) {
            children.next().cancel(null);
        }
    }
}
