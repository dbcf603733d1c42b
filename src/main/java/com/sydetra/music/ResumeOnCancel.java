/*
 * Cancellation handler tying an owner to a ChildTask. When invoked with a Throwable it calls
 * onCancelled, which asks the child to cancel from its owner. propagateCancellation forwards a
 * cause to the owner's cancelWithCause and returns its result.
 */
package com.sydetra.music;

import kotlin.Unit;

public final class ResumeOnCancel extends ResumableBase implements CancellationHandler  {

    public final ChildTask continuation;

    public ResumeOnCancel(ChildTask continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object o) {
        onCancelled((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public boolean propagateCancellation(Throwable t) {
        return getOwner().cancelWithCause(t);
    }

    @Override
    public void onCancelled(Throwable cause) {
        continuation.cancelFromParent(getOwner());
    }
}
