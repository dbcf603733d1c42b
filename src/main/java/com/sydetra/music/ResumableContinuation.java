package com.sydetra.music;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A continuation that can be resumed or cancelled once. getResult tells the suspending caller
 * whether a result is already there; when it is not, the later result goes to delegate.
 */
public class ResumableContinuation<T> implements Continuation<T> {
    private static final int UNDECIDED = 0;
    private static final int SUSPENDED = 1;
    private static final int RESUMED = 2;

    public final Continuation<? super T> delegate;
    public final int resumeMode;
    private final AtomicInteger decision = new AtomicInteger(UNDECIDED);
    private final AtomicBoolean completed = new AtomicBoolean();
    private volatile Object result;

    public ResumableContinuation(Continuation<? super T> delegate, int resumeMode) {
        this.delegate = delegate;
        this.resumeMode = resumeMode;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    /** Links this continuation to the context's job, so that cancelling the job cancels it. */
    public void initCancellability() {
        Job parent = getContext().get(Job.Key);
        if (parent != null) {
            parent.invokeOnCompletion(new ResumeOnFailure(this));
        }
    }

    /**
     * The result when this continuation was resumed already, a failure being thrown. Otherwise the
     * suspended marker, and the result is later passed to delegate.
     */
    @SuppressWarnings("unchecked")
    public Object getResult() {
        if (decision.compareAndSet(UNDECIDED, SUSPENDED)) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        Object value = result;
        ResultKt.throwOnFailure(value);
        return value;
    }

    /** Only the first result or cancellation counts; later ones are ignored. */
    @Override
    public void resumeWith(Object value) {
        if (!completed.compareAndSet(false, true)) {
            return;
        }
        result = value;
        if (!decision.compareAndSet(UNDECIDED, RESUMED)) {
            delegate.resumeWith(value);
        }
    }

    /** Cancels this continuation: it fails with cause unless it was already resumed. */
    public void cancelWithCause(Throwable cause) {
        resumeWith(ResultKt.createFailure(cause));
    }

    /** The cause to cancel with when parent is cancelled. */
    public Throwable getCancellationCause(JobSupport parent) {
        return parent.getCancellationException();
    }
}
