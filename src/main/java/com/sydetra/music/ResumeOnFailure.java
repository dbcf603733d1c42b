package com.sydetra.music;

public final class ResumeOnFailure extends ResumableBase {
    public final ResumableContinuation<?> continuation;

    public ResumeOnFailure(ResumableContinuation<?> continuation) {
        this.continuation = continuation;
    }

    /**
     * obj must be a Throwable, otherwise the cast throws ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        resumeWithException((Throwable) obj);
        return VoidResult.INSTANCE;
    }

    /**
     * The given Throwable is ignored; cancellation uses the continuation's own cause for the
     * owner.
     */
    @Override
    public void resumeWithException(Throwable th) {
        ResumableContinuation<?> continuation = this.continuation;
        continuation.cancelWithCause(continuation.getCancellationCause(getOwner()));
    }
}
