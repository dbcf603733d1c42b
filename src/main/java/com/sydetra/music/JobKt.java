package com.sydetra.music;

import java.util.concurrent.CancellationException;

/**
 * Static entry points that forward every call unchanged to JobOperations.
 */
public final class JobKt {

    public static final void cancelJob(TaskContext ctx, CancellationException cause) {
        JobOperations.cancelJob(ctx, cause);
    }

    public static final DisposableHandle attachHandle(TaskJob c, DisposableHandle h) {
        return JobOperations.attachHandle(c, h);
    }

    /**
     * The mask and marker arguments are passed through unchanged.
     */
    public static void cancelJob$default(TaskContext ctx, CancellationException cause, int mask, Object marker) {
        JobOperations.cancelJob$default(ctx, cause, mask, marker);
    }

    public static final void ensureActive(TaskContext ctx) {
        JobOperations.ensureActive(ctx);
    }

    public static CompletableTaskJob getJobHandle$default(TaskJob c, int mask, Object marker) {
        return JobOperations.getJobHandle$default(c, mask, marker);
    }

    public static final CompletableTaskJob getJobHandle(TaskJob c) {
        return JobOperations.getJobHandle(c);
    }

    public static final void cancelJobTree(TaskJob c) {
        JobOperations.cancelJobTree(c);
    }
}
