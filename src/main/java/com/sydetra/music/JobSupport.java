package com.sydetra.music;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base job. It ends only by being cancelled; that runs each completion handler once, with the
 * cause. Children are attached through such a handler (a ResumeOnCancel), so they are cancelled
 * along with it.
 */
public class JobSupport extends AbstractCoroutineContextElement implements Job, ChildTask {
    private final boolean active;
    private final List<Job> children = new CopyOnWriteArrayList<>();
    // Handlers still to run; null once cancelled. Guarded by this.
    private List<Function1<? super Throwable, Unit>> handlers = new ArrayList<>();
    private volatile Throwable cancelCause;

    /** A job made with active false is new: not active, though it can still be cancelled. */
    public JobSupport(boolean active) {
        super(Job.Key);
        this.active = active;
    }

    /** Attaches this job to parent, when there is one, so that cancelling parent cancels it. */
    public final void initParentJob(Job parent) {
        if (parent != null) {
            parent.attachChild(this);
        }
    }

    @Override
    public boolean isActive() {
        return active && cancelCause == null;
    }

    public final boolean isCancelling() {
        return cancelCause != null;
    }

    @Override
    public void cancel(CancellationException cause) {
        onCancelled(cause == null ? new JobCancellationException("Job was cancelled", null, this) : cause);
    }

    /** Called by cancel with a non-null cause. Subclasses that own more than the job extend it. */
    public void onCancelled(Throwable cause) {
        cancelImpl(cause);
    }

    /**
     * Cancels this job with cause and runs its handlers. Returns false when it was already
     * cancelled; the first cause then stays.
     */
    public boolean cancelImpl(Throwable cause) {
        List<Function1<? super Throwable, Unit>> toRun;
        Throwable reason = cause != null ? cause : new JobCancellationException("Job was cancelled", null, this);
        synchronized (this) {
            if (cancelCause != null) {
                return false;
            }
            cancelCause = reason;
            toRun = handlers;
            handlers = null;
        }
        for (Function1<? super Throwable, Unit> handler : toRun) {
            handler.invoke(reason);
        }
        return true;
    }

    /**
     * A child ended with cause. A child's plain cancellation leaves this job running; any other
     * failure cancels it. Returns true: this job always takes its children's failures.
     */
    public boolean cancelWithCause(Throwable cause) {
        if (!(cause instanceof CancellationException)) {
            cancelImpl(cause);
        }
        return true;
    }

    @Override
    public void cancelFromParent(JobSupport parent) {
        cancelImpl(parent.getCancellationException());
    }

    @Override
    public CancellationException getCancellationException() {
        Throwable cause = cancelCause;
        if (cause == null) {
            throw new IllegalStateException("Job is still new or active: " + this);
        }
        return toCancellationException(this, cause, null, 1, null);
    }

    @Override
    public DisposableHandle invokeOnCompletion(final Function1<? super Throwable, Unit> handler) {
        if (handler instanceof CompletionNode) {
            ((CompletionNode) handler).owner = this;
        }
        synchronized (this) {
            if (handlers != null) {
                handlers.add(handler);
                return () -> {
                    synchronized (JobSupport.this) {
                        if (handlers != null) {
                            handlers.remove(handler);
                        }
                    }
                };
            }
        }
        // Already cancelled: the handler runs at once, so there is nothing left to unregister.
        handler.invoke(cancelCause);
        return () -> {
        };
    }

    @Override
    public Sequence<Job> getChildren() {
        return CollectionsKt.asSequence(children);
    }

    @SuppressWarnings("unchecked")
    @Override
    public CancellationHandler attachChild(ChildTask child) {
        children.add(child);
        ResumeOnCancel node = new ResumeOnCancel(child);
        invokeOnCompletion(node);
        return node;
    }

    /**
     * The CancellationException reported for job: cause itself when it is one, otherwise cause
     * wrapped with message. Bit 0 of mask set means no message was given.
     */
    public static CancellationException toCancellationException(JobSupport job, Throwable cause, String message,
                                                                int mask, Object marker) {
        if ((mask & 1) != 0) {
            message = null;
        }
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        return new JobCancellationException(message != null ? message : "Job was cancelled", cause, job);
    }

    /** The name of job in messages: the simple name of its class. */
    public static String nameString(JobSupport job) {
        return job.getClass().getSimpleName();
    }
}
