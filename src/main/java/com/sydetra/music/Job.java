package com.sydetra.music;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.concurrent.CancellationException;

/**
 * A cancellable piece of work, kept in a coroutine context under {@link #Key}. Jobs form a tree:
 * cancelling a parent cancels its children.
 */
public interface Job extends CoroutineContext.Element {
    /** The key a job is stored under in a context. */
    CoroutineContext.Key<Job> Key = new CoroutineContext.Key<Job>() {
    };

    boolean isActive();

    /** Cancels the job; a null cause stands for a plain cancellation. */
    void cancel(CancellationException cause);

    /** The exception the job was cancelled with. Throws IllegalStateException while it runs. */
    CancellationException getCancellationException();

    /** Runs handler with the cause when the job ends. Disposing the handle unregisters it. */
    DisposableHandle invokeOnCompletion(Function1<? super Throwable, Unit> handler);

    Sequence<Job> getChildren();

    /** Makes child a child of this job and returns the link between the two. */
    CancellationHandler attachChild(ChildTask child);
}
