/*
 * Completion handler that, when invoked with a Throwable, cancels its continuation with the cause
 * the continuation derives from this node's owner.
 */
package com.sydetra.music;

import kotlin.Unit;

public final class ResumeOnFailure extends ResumableBase {
    public final ResumableContinuation<?> continuation;

    public ResumeOnFailure(ResumableContinuation<?> continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Throwable or null, otherwise the cast fails.
        onCancelled((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancelled(Throwable th) {
        ResumableContinuation<?> continuation = this.continuation;
        continuation.cancelWithCause(continuation.getCancellationCause(getOwner()));
    }
}
